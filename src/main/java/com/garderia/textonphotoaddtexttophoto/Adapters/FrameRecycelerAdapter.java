/*
 * Shows frame thumbnails from the assets and, on tap, places the matching full-size frame over the
 * canvas through EmptyCanvasActivity's img_frame view. The constructor lists two asset folders
 * into parallel name lists. Row n shows thumb n and loads frame image n, so the folders need the
 * same names in the same order. Row 0 removes the frame.
 */
package com.garderia.textonphotoaddtexttophoto.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FrameRecycelerAdapter extends RecyclerView.Adapter<FrameRecycelerAdapter.HorizontalViewHolder> {

    private ArrayList<String> listImages, list_frameImages;
    private Context con;


    public FrameRecycelerAdapter(Context context) {

        this.con = context;
        String[] flis = {};

        try {
            // A failed listing leaves the empty array, giving a strip with no rows.
            flis = this.con.getAssets().list("frames/frames_thumbs");
        } catch (IOException e) {
        }
        listImages = new ArrayList<String>(Arrays.asList(flis));

        // Hides the filter seek bar, which only the filter menu shows; this needs a live
        // EmptyCanvasActivity instance.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);

        String[] fetchImagesFramesFromAssets = {};
        try {
            // The frame image list must hold at least as many names as the thumb list, because a
            // tap indexes it by thumb row.
            fetchImagesFramesFromAssets = this.con.getAssets().list("frames/frames_images");
        } catch (IOException e) {
        }
        list_frameImages = new ArrayList<String>(Arrays.asList(fetchImagesFramesFromAssets));


    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rl_img_only, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FrameRecycelerAdapter.HorizontalViewHolder holder, final int position) {

        //Load frame thumbs
        InputStream inputStream = null;
        try {
            // On an IOException the stream stays null; the close below checks for that.
            inputStream = con.getAssets().open("frames/frames_thumbs/" + listImages.get(position));
        } catch (IOException e) {
        }
        holder.image.setImageDrawable(Drawable.createFromStream(inputStream, null));
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e) {
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Row 0 clears img_frame; positive rows decode the chosen frame into the same
                // view, replacing any earlier frame.
                if (position == 0) {
                    //remove frame
                    EmptyCanvasActivity.getInstance().img_frame.setImageDrawable(null);

                } else if (position > 0) {
                    //apply selected frame
                    InputStream inputStream = null;
                    try {
                        inputStream = con.getAssets().open("frames/frames_images/" + list_frameImages.get(position));
                    } catch (IOException e) {
                    }
                    EmptyCanvasActivity.getInstance().img_frame.setImageDrawable(Drawable.createFromStream(inputStream, null));
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException e) {
                    }
                }




            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the thumbnail folder.
        return listImages.size();
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        // create constructor to get widget reference
        HorizontalViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageviewid);
        }
    }
}
