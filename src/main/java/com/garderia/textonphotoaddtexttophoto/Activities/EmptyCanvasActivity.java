/*
 * Runs the photo editor. rl_canvas stacks the stickers under img_filter_applied and img_frame.
 * rv_toolbar shows whichever adapter the bottom buttons last picked, and those adapters receive
 * this activity so they can call its public methods: add text, a picked image or an asset sticker,
 * set a filter, or open a text-format panel. currentText is the state these paths share: SetData
 * and a touch on a text sticker set it, and the seek bars, format buttons and palette all act on
 * it. Saving hides the sticker controls, draws rl_canvas to a bitmap, writes a PNG and passes its
 * path to ResultActivity under "pathe".
 */
package com.garderia.textonphotoaddtexttophoto.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Adapters.CanvasRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.FiltersRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.FrameRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.StickersRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.TextFormatAdapters.EditTextMenuAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.TextFormatAdapters.FontAdapter;
import com.garderia.textonphotoaddtexttophoto.Interfaces.SetTextData;
import com.garderia.textonphotoaddtexttophoto.R;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerImageView;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerTextView;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerViewForText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The editor: a canvas with text and image stickers, a filter over them and a frame on top; one
 * toolbar strip, whose content the buttons below it pick; the text menu's panels; save.
 */
public class EmptyCanvasActivity extends FragmentActivity implements SetTextData {
    /**
     * The request code for the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * onCreate sets this field, so getInstance returns the editor that was created most recently.
     */
    public static EmptyCanvasActivity instance;

    public SeekBar seekbar_filter, seekbar_shadowcolor, seekBar_textsize;
    public ImageView img_filter_applied, img_frame;
    public RelativeLayout rl_item_text_edit_menu, rl_just_for_visible, rl_textformat_options;
    /**
     * Holds the stickers together with img_filter_applied and img_frame. Child order is drawing
     * order, so a child with a higher index draws on top.
     */
    RelativeLayout rl_canvas;
    RecyclerView rv_toolbar, rv_fonts;
    LinearLayout ll_palette;
    /** The text that the text menu works on: the last one added or touched. */
    StickerTextView currentText;

    public static EmptyCanvasActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_empty_canvas);
        rl_canvas = findViewById(R.id.rl_canvas);
        img_filter_applied = findViewById(R.id.img_filter_applied);
        img_frame = findViewById(R.id.img_frame);
        seekbar_filter = findViewById(R.id.seekbar_filter);
        seekbar_shadowcolor = findViewById(R.id.seekbar_shadowcolor);
        seekBar_textsize = findViewById(R.id.seekBar_textsize);
        rl_item_text_edit_menu = findViewById(R.id.rl_item_text_edit_menu);
        rl_just_for_visible = findViewById(R.id.rl_just_for_visible);
        rl_textformat_options = findViewById(R.id.rl_textformat_options);
        ll_palette = findViewById(R.id.ll_palette);
        rv_toolbar = findViewById(R.id.rv_toolbar);
        // Both strips scroll sideways and are laid out left to right, not reversed.
        rv_toolbar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_fonts = findViewById(R.id.rv_fonts);
        rv_fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        seekbar_filter.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is divided by 100 to give an alpha; for example, progress 40 gives
                // 0.4, which EditorTest checks.
                img_filter_applied.setAlpha(progress / 100f);
            }
        });
        seekBar_textsize.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without a current text, moving the bar changes nothing. The value is in the same
                // unit that applyTextSize sets it from, namely sp from pixelsToSp.
                if (currentText != null)
                    currentText.setTextSize(progress);
            }
        });
        seekbar_shadowcolor.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's progress becomes the hue that applyshadow uses.
                applyshadow(progress);
            }
        });

        // The strip starts with the same adapter that btn_canvas selects.
        rv_toolbar.setAdapter(new CanvasRecycelerAdapter(this));
    }

    /** The buttons under the strip pick what it shows. */
    public void onToolbarClick(View v) {
        // Switching tools closes every text-menu panel, so no panel from the text tab stays open
        // over another tool's strip.
        rl_textformat_options.setVisibility(View.GONE);
        rl_item_text_edit_menu.setVisibility(View.GONE);
        rl_just_for_visible.setVisibility(View.GONE);
        // If the id matches none of the buttons, the strip keeps its current adapter.
        int id = v.getId();
        if (id == R.id.btn_canvas)
            rv_toolbar.setAdapter(new CanvasRecycelerAdapter(this));
        else if (id == R.id.btn_filters)
            rv_toolbar.setAdapter(new FiltersRecycelerAdapter(this));
        else if (id == R.id.btn_frames)
            rv_toolbar.setAdapter(new FrameRecycelerAdapter(this));
        else if (id == R.id.btn_stickers)
            rv_toolbar.setAdapter(new StickersRecycelerAdapter(this));
        else if (id == R.id.btn_text)
            rv_toolbar.setAdapter(new EditTextMenuAdapter(this));
    }

    @Override
    public void SetData(String txt, Integer color, String family, float size) {
        final StickerTextView stickerText = new StickerTextView(this);
        stickerText.setText(txt);
        stickerText.setTextColor(color);
        // family is a file name under the fonts_styles/font_files asset folder, and the prefix is
        // added here.
        stickerText.setTextFamily("fonts_styles/font_files/" + family);
        stickerText.setTextSize(size);
        stickerText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                currentText = stickerText;
                return false;
            }
        });
        // With WRAP_CONTENT, the sticker starts at the size of its text.
        addSticker(stickerText, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The new text becomes current right away, so the text menu acts on it before the user
        // touches it.
        currentText = stickerText;
    }

    /** Stickers go in the middle of the canvas, below the filter and the frame. */
    private void addSticker(StickerViewForText sticker, int size) {
        // Both the width and the height take the same size, so image stickers are square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Inserting at the filter's own index puts the sticker directly below the filter. That
        // pushes the filter up one place, and the new sticker lands above any older stickers. On
        // an empty canvas the filter is at 0, so the first sticker becomes child 0.
        rl_canvas.addView(sticker, rl_canvas.indexOfChild(img_filter_applied), params);
    }

    private void addImageSticker(Drawable drawable) {
        StickerImageView sticker = new StickerImageView(this);
        sticker.setImageDrawable(drawable);
        // The side is half the canvas width; on a canvas 1080 px wide, for example, the sticker is
        // 540 by 540.
        addSticker(sticker, rl_canvas.getWidth() / 2);
    }

    public void addStickerImageView() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // The chosen image comes back through onActivityResult with request code PICK_IMAGE.
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user cancels or no data comes back, nothing is added; EditorTest checks this by
        // seeing the child count stay at 2.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                // This opens a stream for whatever content URI the picker returned; a file URI
                // works too, as EditorTest shows.
                InputStream in = getContentResolver().openInputStream(data.getData());
                addImageSticker(Drawable.createFromStream(in, null));
                in.close();
            } catch (IOException e) {
            }
        }
    }

    public void DrawingStickerImageView(int position) {
        try {
            // position selects the entry at that index in the listing of the stickers asset
            // folder. The stream is decoded into a drawable and then closed.
            InputStream in = getAssets().open("stickers/" + getAssets().list("stickers")[position]);
            addImageSticker(Drawable.createFromStream(in, null));
            in.close();
        } catch (IOException e) {
        }
    }

    public void apply_filters(Drawable drawable) {
        // A null drawable leaves the overlay empty; EditorTest expects this when item 0 of the
        // filter strip is tapped.
        img_filter_applied.setImageDrawable(drawable);
    }

    /** The format tab's buttons. */
    public void onFormatClick(View v) {
        // With no text on the canvas, none of the format buttons has any effect.
        if (currentText == null)
            return;
        int id = v.getId();
        if (id == R.id.btn_bold)
            currentText.setTextBold(Typeface.BOLD);
        else if (id == R.id.btn_italic)
            currentText.setTextStyle(Typeface.ITALIC);
        else if (id == R.id.btn_normal)
            currentText.setTextStyle(Typeface.NORMAL);
        else if (id == R.id.btn_underline_on)
            currentText.setUnderline(Paint.UNDERLINE_TEXT_FLAG);
        else if (id == R.id.btn_underline_off)
            currentText.setUnderline(0);
        else if (id == R.id.btn_all_caps)
            currentText.setTextUpereSmallCase(false);
        else if (id == R.id.btn_as_typed)
            currentText.setTextUpereSmallCase(true);
    }

    public void settingFontAdapter() {
        rv_fonts.setAdapter(new FontAdapter(this));
    }

    public void applyFonts(Typeface typeface) {
        if (currentText != null)
            currentText.tv_main.setTypeface(typeface);
    }

    public void applyTextSize() {
        ll_palette.setVisibility(View.GONE);
        if (currentText != null)
            seekBar_textsize.setProgress((int) StickerTextView.pixelsToSp(this, currentText.getTextSize()));
    }

    public void applyTextColor() {
        showPalette(false);
    }

    /** The shadow's hue follows the value, as seekbar_shadowcolor gives it (0 to 359). */
    public void applyshadow(int value) {
        ll_palette.setVisibility(View.GONE);
        if (currentText != null)
            currentText.tv_main.setShadowLayer(6, 4, 4, Color.HSVToColor(new float[]{value, 1f, 1f}));
    }

    /** Gives the text the background colour; 0, as the tab passes it, is none. */
    public void HighLightText(int color) {
        // The palette opens in highlight mode first, so its swatches set the background colour.
        showPalette(true);
        if (currentText != null)
            currentText.tv_main.setBackgroundColor(color);
    }

    private void showPalette(final boolean highlight) {
        // Old swatches are removed first, so opening the palette again does not add a second row.
        ll_palette.removeAllViews();
        ll_palette.setVisibility(View.VISIBLE);
        for (final int color : getResources().getIntArray(R.array.palette)) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentText is read when a swatch is tapped, not when the palette opens, so
                    // the colour goes to whichever text is current at that moment.
                    if (currentText == null)
                        return;
                    if (highlight)
                        currentText.tv_main.setBackgroundColor(color);
                    else
                        currentText.setTextColor(color);
                }
            });
            // Every swatch gets width 0 and weight 1, so the colours split the row into equal
            // parts.
            ll_palette.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Draws the canvas without the sticker handles into TextEditor and shows the result. */
    public void onSaveClick(View v) {
        setStickerControlsHidden(true);
        // The bitmap is the same size as the canvas and has an alpha channel, so areas left empty
        // stay transparent in the PNG.
        Bitmap picture = Bitmap.createBitmap(rl_canvas.getWidth(), rl_canvas.getHeight(), Bitmap.Config.ARGB_8888);
        rl_canvas.draw(new Canvas(picture));
        // Controls come back right after drawing; they were hidden only so the bitmap would not
        // show them.
        setStickerControlsHidden(false);

        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/TextEditor");
        // If the folder already exists, mkdirs does nothing, and saving goes ahead.
        folder.mkdirs();
        // The file name carries the current time in milliseconds, so saves made at different
        // milliseconds never overwrite each other.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            // If the write fails, the result screen does not open.
            return;
        }
        Intent result = new Intent(this, ResultActivity.class);
        // ResultActivity reads the path under this same key, "pathe".
        result.putExtra("pathe", file.getAbsolutePath());
        startActivity(result);
    }

    private void setStickerControlsHidden(boolean hidden) {
        for (int i = 0; i < rl_canvas.getChildCount(); i++) {
            // Only stickers have controls; img_filter_applied and img_frame are not
            // StickerViewForText, so the loop skips them.
            if (rl_canvas.getChildAt(i) instanceof StickerViewForText)
                ((StickerViewForText) rl_canvas.getChildAt(i)).setControlItemsHidden(hidden);
        }
    }

    /**
     * Empty start and stop handlers, so each listener in onCreate has to override
     * onProgressChanged only.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
