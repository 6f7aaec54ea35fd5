/*
 * Fits a text to its bounds: when its width is MATCH_PARENT, onMeasure finds the largest pixel
 * size at which every line fits the space it is offered, sets that size, and then measures as
 * usual. With any other width it behaves like an ordinary TextView.
 */
package com.garderia.textonphotoaddtexttophoto.Sticker_view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The text of a text sticker. While its bounds are given by the sticker (match_parent, as the
 * sticker is scaled), its text size is the largest at which the text fits in them.
 */
public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under WRAP_CONTENT the user's chosen size is kept; fitting happens only while onScaling
        // has set MATCH_PARENT.
        if (getLayoutParams() != null && getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int height = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
            float size = largestFittingSize(width, height);
            // setTextSize requests a new layout, so it is called only when the fitted size differs
            // from the current one.
            if (size != getTextSize())
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float largestFittingSize(int width, int height) {
        String[] lines = getText().toString().split("\n");
        TextPaint paint = new TextPaint(getPaint());
        // The search runs between 1 px and the available height and stops once the range is 0.5 px
        // or less. If nothing fits, it returns 1.
        float low = 1, high = Math.max(height, 1);
        while (high - low > 0.5f) {
            float mid = (low + high) / 2;
            paint.setTextSize(mid);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float widest = 0;
            for (String line : lines)
                widest = Math.max(widest, paint.measureText(isAllCaps() ? line.toUpperCase() : line));
            // A size fits when its widest line fits the width and its lines, each as tall as
            // bottom minus top, fit the height. For 2 lines in 100 px, for example, each line may
            // be at most 50 px tall.
            if (widest <= width && lines.length * (metrics.bottom - metrics.top) <= height)
                low = mid;
            else
                high = mid;
        }
        return low;
    }
}
