/*
 * Drives the text-editing tab bar, in which each of six tabs has a normal and a selected icon. A
 * tap marks one tab selected, refreshes every icon, sets which option panels of
 * EmptyCanvasActivity are visible and then calls the matching apply method there. Selection lives
 * in the selected array, where after any tap exactly one entry is true, and every bind reads it to
 * pick the icon. Each case sets every panel it touches to GONE or VISIBLE explicitly, so the
 * result does not depend on which tab was open before.
 */
package com.garderia.textonphotoaddtexttophoto.Adapters.TextFormatAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.R;

public class EditTextMenuAdapter extends RecyclerView.Adapter<EditTextMenuAdapter.MyViewHolder> {
    /**
     * items, selected and items_selected are indexed alike; all three must keep six entries in the
     * same tab order, since position indexes each of them and also picks the switch case.
     */
    int[] items = {R.drawable.tab_format, R.drawable.tab_font_style, R.drawable.tab_text_size,R.drawable.tab_color,R.drawable.tab_shadow,R.drawable.tab_highlight};
    /**
     * All false at first, so no tab shows its selected icon until the first tap.
     */
    boolean [] selected = {false,false,false,false,false,false};
    int[] items_selected = {R.drawable.tab_format_selected,R.drawable.tab_font_style_selected,R.drawable.tab_text_size_selected,R.drawable.tab_color_selected,R.drawable.tab_shadow_selected,R.drawable.tab_highlight_selected};
    Context con;
    boolean r1, r2;
    public EditTextMenuAdapter(Context context) {
        con=context;
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rl_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.image.setImageResource(items[position]);

        // Picks the selected drawable for the flagged tab and the plain one otherwise; rebinding
        // after notifyDataSetChanged is what moves the highlight.
        if (selected[position]) {
            holder.image.setImageResource(items_selected[position]);
        } else {
            holder.image.setImageResource(items[position]);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears every flag before setting the tapped one, so only one tab is highlighted.
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = false;
                }
                selected[position] = true;
                // Rebinds all rows so the previously chosen tab drops its selected icon.
                notifyDataSetChanged();
                switch (position) {
                    // Format tab: hides the size and shadow seek bars and the other two panels,
                    // leaving only the format options shown.
                    case 0:
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.VISIBLE);
                        break;
                    // Font tab: shows the font menu panel and calls settingFontAdapter to fill it.
                    case 1:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().settingFontAdapter();
                        break;
                    // Size tab: shows the text size seek bar together with rl_just_for_visible,
                    // then calls applyTextSize.
                    case 2:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().applyTextSize();
                        break;
                    // Colour tab: shows rl_just_for_visible with every seek bar hidden, then calls
                    // applyTextColor.
                    case 3:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().applyTextColor();
                        break;
                    // Shadow tab: shows the shadow colour seek bar and calls applyshadow with 0.
                    case 4:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().applyshadow(0);
                        break;
                    // Highlight tab: uses the same panel layout as the colour tab, then calls
                    // HighLightText with 0.
                    case 5:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().HighLightText(0);
                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The tab count comes from the icon array.
        return items.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        // create constructor to get widget reference
        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageviewid);
        }
    }
}
