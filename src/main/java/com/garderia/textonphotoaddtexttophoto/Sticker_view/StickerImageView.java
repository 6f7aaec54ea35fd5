/*
 * A sticker whose main view is an ImageView filling the inner frame. It takes its picture through
 * setImageDrawable. The view is created lazily in getMainView because the superclass constructor
 * calls that method before this class's fields are set.
 */
package com.garderia.textonphotoaddtexttophoto.Sticker_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image sticker: the picture fills the sticker's bounds.
 */
public class StickerImageView extends StickerViewForText {
    /**
     * There is no initializer on purpose: the superclass constructor fills this field through
     * getMainView, and an initializer would run afterwards and set it back to null.
     */
    private ImageView iv_main;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    public View getMainView() {
        // Later calls get the same view, the one init added to the border.
        if (iv_main != null)
            return iv_main;
        iv_main = new ImageView(getContext());
        iv_main.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return iv_main;
    }

    public void setImageDrawable(Drawable drawable) {
        ((ImageView) getMainView()).setImageDrawable(drawable);
    }
}
