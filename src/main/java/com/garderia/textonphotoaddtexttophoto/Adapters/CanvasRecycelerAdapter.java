/*
 * Supplies the two-button row of the empty canvas screen. One button adds a text item and the
 * other adds a sticker image, each by calling into the running EmptyCanvasActivity. The icons are
 * a fixed array, so the row always has exactly two items.
 */
package com.garderia.textonphotoaddtexttophoto.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.R;

public class CanvasRecycelerAdapter extends RecyclerView.Adapter<CanvasRecycelerAdapter.HorizontalViewHolder> {
    /**
     * Icons in display order; the index also serves as the action code in onBindViewHolder, so
     * reordering this array changes which button does what.
     */
    int[] items = {R.drawable.add_text, R.drawable.add_image};
    Context con;


    public CanvasRecycelerAdapter(Context context) {
        con = context;
        // Hides the filter seek bar whenever this menu is built; EmptyCanvasActivity.getInstance()
        // must already return a live activity or this call fails.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public CanvasRecycelerAdapter.HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CanvasRecycelerAdapter.HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rl_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CanvasRecycelerAdapter.HorizontalViewHolder holder, final int position) {
        holder.image.setImageResource(items[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the action, which holds because the
                // item array never changes.
                switch (position) {
                    // Position 0 adds text through the adapter's own context, which must be an
                    // EmptyCanvasActivity or the cast throws; the text starts as placeholder
                    // wording in black, with the "8f.ttf" font file and size 45.
                    case 0:
                        ((EmptyCanvasActivity) con).SetData("Click edit icon to update", Color.BLACK, "8f.ttf", 45.0f);
                        break;
                    case 1:
                        EmptyCanvasActivity.getInstance().addStickerImageView();
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.length;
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
