/*
 * A sticker whose content is an auto-resizing text view. getMainView builds tv_main the first time
 * it is called (white text, wrap-content size, centred, 10 px margins), hides the flip control,
 * and returns that same view on later calls. The text, size, colour and family accessors act on
 * tv_main. Most of them do nothing or return null before tv_main exists, but getTextSize and the
 * style setters from setTextFamily onward use it directly, so getMainView must have run first.
 */
package com.garderia.textonphotoaddtexttophoto.Sticker_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerViewForText {
    public AutoResizeTextView tv_main;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Divides by scaledDensity; for example, 48 px at a scaledDensity of 3.0 gives 16 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    @Override
    public View getMainView() {
        // Returning the existing view stops repeat calls from replacing tv_main and losing its
        // text and styling.
        if (tv_main!=null)
            return tv_main;
        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.WHITE);

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        textParams.gravity = Gravity.CENTER;
        // These margins are raw pixels, not dp.
        textParams.setMargins(10, 10, 10, 10);
        tv_main.setLayoutParams(textParams);

        if (getImageViewFlip() != null)
            getImageViewFlip().setVisibility(GONE);

        return tv_main;
    }

    public String getText() {
        if (tv_main!=null)
            return tv_main.getText().toString();
        return null;
    }

    public void setTextSize(float size) {
        // TextView reads this value as sp, while getTextSize returns pixels, so a value read back
        // must go through pixelsToSp before it is passed in again.
        if (tv_main!=null)
            tv_main.setTextSize(size);
    }

    public float getTextSize() {
        return this.tv_main.getTextSize();
    }

    public void setText(String text) {
        if (tv_main!=null)
            tv_main.setText(text);
    }

    public Integer getTextColor() {
        if (tv_main!=null)
            return tv_main.getCurrentTextColor();
        return null;
    }

    public void setTextColor(Integer color) {
        if (tv_main!=null)
            tv_main.setTextColor(color);
    }

    public String getTextFamily() {
        // Returns the typeface's toString, not the asset path given to setTextFamily.
        if (tv_main!=null)
            return tv_main.getTypeface().toString();
        return null;
    }

    public void setTextFamily(String pathInassets) {
        // The path is relative to the assets folder, and each call creates a new Typeface.
        this.tv_main.setTypeface(Typeface.createFromAsset(getContext().getAssets(), pathInassets));
    }

    public void setTextStyle(int style) {
        // A null typeface with a style selects the default family in that style, which drops any
        // font set through setTextFamily.
        this.tv_main.setTypeface(null, style);
    }

    public void setTextUpereSmallCase(boolean isSmall) {
        // true shows the text as typed and false shows it in capitals; getText returns the typed
        // text either way.
        if (isSmall) {
            this.tv_main.setAllCaps(false);
        } else {
            this.tv_main.setAllCaps(true);
        }
    }

    /**
     * Any value other than UNDERLINE_TEXT_FLAG clears the underline and keeps the other paint flags.
     */
    public void setUnderline(int style) {
        if (style == Paint.UNDERLINE_TEXT_FLAG) {
            tv_main.setPaintFlags(tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tv_main.setPaintFlags(tv_main.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void setTextBold(int style) {
        // Keeps the current family and applies only the style, so a font loaded from assets stays
        // in use.
        this.tv_main.setTypeface(this.tv_main.getTypeface(), style);
    }

    @Override
    protected void onScaling(boolean scaling) {
        // Only delegates to the base class; text stickers add nothing while scaling.
        super.onScaling(scaling);
    }
}
