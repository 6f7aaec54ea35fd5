/*
 * Lists font files and their preview icons from two asset folders and, on tap, hands that row's
 * Typeface to EmptyCanvasActivity.applyFonts. Row n pairs font file n with icon n, so both folders
 * need matching order. The row count follows the font files.
 */
package com.garderia.textonphotoaddtexttophoto.Adapters.TextFormatAdapters;

import android.content.Context;
import android.graphics.Typeface;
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

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.HorizontalViewHolder> {
    private ArrayList<String> font_list, font_icons_list;
    String[] icons = {};
    private Context con;

    public FontAdapter(Context context) {
        con = context;

        String[] flis = {};
        try {
            // A failed listing leaves the empty array, which gives zero rows.
            flis = con.getAssets().list("fonts_styles/font_files");
        } catch (IOException e) {
        }
        font_list = new ArrayList<String>(Arrays.asList(flis));


        // Empty fallback, kept if listing the icon folder throws.
        icons = new String[0];
        try {
            // The icon list must hold at least as many names as the font list, since rows index it
            // by font position.
            icons = con.getAssets().list("fonts_styles/font_icons");
        } catch (IOException e) {
        }
        font_icons_list = new ArrayList<String>(Arrays.asList(icons));


    }

    @NonNull
    @Override
    public FontAdapter.HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontAdapter.HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rl_img_only, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FontAdapter.HorizontalViewHolder holder, final int position) {

        //load font file
        final Typeface custom_font = Typeface.createFromAsset(con.getAssets(), "fonts_styles/font_files/" + font_list.get(position));

        //load font icon
        InputStream inputStream = null;
        try {
            // On an IOException the stream stays null; the close below checks for that.
            inputStream = con.getAssets().open("fonts_styles/font_icons/" + font_icons_list.get(position));
        } catch (IOException e) {
        }
        holder.imageviewid.setImageDrawable(Drawable.createFromStream(inputStream, null));
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e) {
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmptyCanvasActivity.getInstance().applyFonts(custom_font);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the font files, so icons beyond that count are never shown.
        return font_list.size();
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView imageviewid;

        // create constructor to get widget reference
        HorizontalViewHolder(View itemView) {
            super(itemView);
            imageviewid = itemView.findViewById(R.id.imageviewid);
        }
    }
}
