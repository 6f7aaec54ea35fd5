/*
 * Shows filter thumbnails from the app assets as a strip and, on tap, loads the full-size filter
 * image and hands it to EmptyCanvasActivity. The constructor reads two asset folders once into
 * parallel name lists. Row n shows thumb n and applies image n, so both folders must list matching
 * names in the same order. Row 0 acts as "no filter" and clears the overlay instead of loading
 * anything.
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

public class FiltersRecycelerAdapter extends RecyclerView.Adapter<FiltersRecycelerAdapter.HorizontalViewHolder> {

    Context context;
    private ArrayList<String> filter_icons_list, filter_images_list;

    public FiltersRecycelerAdapter(Context context) {
        this.context = context;
        // This adapter shows the filter seek bar; the other menus in this package hide it when
        // they are built.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.VISIBLE);
        String[] fetchThumbsFiltersFromAssets = {};
        try {
            // If listing fails the empty array stands, so the strip shows zero rows rather than
            // stopping construction.
            fetchThumbsFiltersFromAssets = this.context.getAssets().list("filters/filter_thumbs");
        } catch (IOException e) {
        }
        filter_icons_list = new ArrayList<String>(Arrays.asList(fetchThumbsFiltersFromAssets));
        String[] fetchImagesFiltersFromAssets = {};
        try {
            // The full-size list must hold at least as many names as the thumb list, since a tap
            // indexes it by thumb row.
            fetchImagesFiltersFromAssets = this.context.getAssets().list("filters/filter_images");
        } catch (IOException e) {
        }
        filter_images_list = new ArrayList<String>(Arrays.asList(fetchImagesFiltersFromAssets));


    }


    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rl_img_only, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HorizontalViewHolder holder, final int position) {

        //load filter_thumbs names
        InputStream inputStream = null;
        try {
            // On an IOException the stream stays null and is passed on as is.
            inputStream = context.getAssets().open("filters/filter_thumbs/" + filter_icons_list.get(position));
        } catch (IOException e) {
        }
        holder.image.setImageDrawable(Drawable.createFromStream(inputStream, null));
        // Closes the thumbnail stream once the drawable is decoded; the null check covers a failed
        // open.
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e) {
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 clears the applied filter image; any positive row decodes the matching
                // full-size filter and passes it to apply_filters.
                if (position == 0) {
                    //show null filter
                    EmptyCanvasActivity.getInstance().img_filter_applied.setImageDrawable(null);
                } else if (position > 0) {
                    //apply selected filter
                    InputStream inputStream = null;
                    try {
                        inputStream = context.getAssets().open("filters/filter_images/" + filter_images_list.get(position));
                    } catch (IOException e) {
                    }
                    EmptyCanvasActivity.getInstance().apply_filters(Drawable.createFromStream(inputStream, null));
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
        // The row count comes from the thumbnail folder only.
        return filter_icons_list.size();
    }


    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        // create constructor to get widget reference
        public HorizontalViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageviewid);
        }
    }
}
