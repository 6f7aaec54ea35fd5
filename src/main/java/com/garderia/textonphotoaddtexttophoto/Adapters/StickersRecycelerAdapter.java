/*
 * Shows every file in the stickers asset folder as a thumbnail and, on tap, tells
 * EmptyCanvasActivity to place the sticker for that row. The constructor lists the file names
 * once. The same files serve as the thumbnails here, and the tapped row index is the only data
 * sent on.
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

public class StickersRecycelerAdapter extends RecyclerView.Adapter<StickersRecycelerAdapter.HorizontalViewHolder> {

    private ArrayList<String> listImages;
    private Context con;

    public StickersRecycelerAdapter(Context context) {
        this.con = context;
        String[] flis = {};

        try {
            // A listing failure leaves the empty array, so the strip has no rows.
            flis = this.con.getAssets().list("stickers");
        } catch (IOException e) {
        }
        listImages = new ArrayList<String>(Arrays.asList(flis));
        // Hides the filter seek bar; this requires a live EmptyCanvasActivity instance.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);


    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickersRecycelerAdapter.HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rl_img_only, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final StickersRecycelerAdapter.HorizontalViewHolder holder, final int position) {

        //Load Stickers Thumbs
        InputStream inputStream = null;
        try {
            // The whole sticker file is decoded as its own thumbnail; on an IOException the stream
            // stays null.
            inputStream = con.getAssets().open("stickers/" + listImages.get(position));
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
            public void onClick(View view) {
                // Sends only the row index, reached through the static instance field rather than
                // getInstance(); the index follows the order of the names listed from the stickers
                // folder.
                EmptyCanvasActivity.instance.DrawingStickerImageView(position);

            }
        });
    }

    @Override
    public int getItemCount() {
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
