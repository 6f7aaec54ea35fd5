/*
 * A draggable, scalable, rotatable frame around a main view that a subclass supplies. The
 * constructors all call init, which puts the main view inside fl_border and lays fl_controls,
 * holding the four handles, over the whole sticker. A drag on the body moves the sticker with setX
 * and setY. The scale handle resizes it through its layout params and turns it about its centre,
 * and onScaling lets the main view adjust at the start and end of that gesture. init calls
 * getMainView before a subclass's fields are set, so getMainView has to build its view lazily and
 * return the same one each time.
 */
package com.garderia.textonphotoaddtexttophoto.Sticker_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garderia.textonphotoaddtexttophoto.R;

/**
 * A sticker on the canvas: its main view in a bordered frame, with handles at the corners to
 * delete (top left), edit text (top right, text only), flip (bottom left) and scale and turn
 * (bottom right). Dragging the sticker moves it.
 */
public abstract class StickerViewForText extends FrameLayout {
    /**
     * This is raw pixels. fl_border is inset by half of it, 24 px, so each 48 px corner handle is
     * centred on a corner of the border.
     */
    private static final int HANDLE_SIZE = 48;
    private FrameLayout fl_border, fl_controls;
    private ImageView iv_delete, iv_edit, iv_flip, iv_scale;
    /**
     * The screen position of the last drag event; each move adds only the change since that event.
     */
    private float lastX, lastY;
    /**
     * Set when the scale handle is pressed; every move is measured against these values.
     */
    private float centerX, centerY, startDistance, startAngle, startRotation;
    private int startWidth, startHeight;

    public StickerViewForText(Context context) {
        super(context);
        init(context);
    }

    public StickerViewForText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerViewForText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called more than once, so it has to return the same view each time.
     */
    public abstract View getMainView();

    /**
     * Returns the flip handle.
     */
    public View getImageViewFlip() {
        return iv_flip;
    }

    private void init(Context context) {
        // The handles are added to fl_controls, so fl_controls has to exist before handle() runs.
        fl_controls = new FrameLayout(context);
        iv_delete = handle(context, R.drawable.sticker_delete, Gravity.TOP | Gravity.LEFT);
        iv_edit = handle(context, R.drawable.sticker_edit, Gravity.TOP | Gravity.RIGHT);
        iv_flip = handle(context, R.drawable.sticker_flip, Gravity.BOTTOM | Gravity.LEFT);
        iv_scale = handle(context, R.drawable.sticker_scale, Gravity.BOTTOM | Gravity.RIGHT);

        // The handles exist before getMainView runs, so that a subclass may hide one there.
        fl_border = new FrameLayout(context);
        // Padding and margin together keep the main view 48 px from every sticker edge; a 200 px
        // wide text gives a sticker 296 px wide.
        fl_border.setPadding(HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2);
        fl_border.addView(getMainView());
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2, HANDLE_SIZE / 2);
        addView(fl_border, borderParams);
        // fl_controls is added after fl_border, so the handles draw above the border and get
        // touches first.
        addView(fl_controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a TextView can be edited, so the edit handle is removed for any other main view.
        if (!(getMainView() instanceof TextView))
            iv_edit.setVisibility(GONE);
        setControlItemsHidden(false);

        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerViewForText.this);
            }
        });
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the main view is mirrored, so the border and handles stay where they are; a
                // second tap mirrors it back.
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });
        iv_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText();
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps the move and up events of this gesture coming to the
                // handle.
                return scaleAndTurn(event);
            }
        });
    }

    private ImageView handle(Context context, int drawable, int gravity) {
        ImageView handle = new ImageView(context);
        handle.setImageResource(drawable);
        fl_controls.addView(handle, new LayoutParams(HANDLE_SIZE, HANDLE_SIZE, gravity));
        return handle;
    }

    /**
     * Hides the border and the handles, as for a saved picture, or shows them again.
     */
    public void setControlItemsHidden(boolean hidden) {
        // GONE hides the handles and also stops them from taking touches.
        fl_controls.setVisibility(hidden ? GONE : VISIBLE);
        if (hidden) {
            fl_border.setBackground(null);
        } else {
            GradientDrawable border = new GradientDrawable();
            // The border is a 2 px grey line with no fill.
            border.setStroke(2, Color.GRAY);
            fl_border.setBackground(border);
        }
    }

    private void editText() {
        // This cast works because the edit handle is visible only when the main view is a
        // TextView.
        final TextView text = (TextView) getMainView();
        final EditText input = new EditText(getContext());
        input.setText(text.getText());
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.edit_text)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry leaves the text as it was.
                        if (input.getText().length() > 0)
                            text.setText(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private boolean scaleAndTurn(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] parentOnScreen = new int[2];
                ((View) getParent()).getLocationOnScreen(parentOnScreen);
                // The centre is in screen coordinates: the parent's position on screen, plus this
                // view's x and y (which include any drag), plus half its size. These are the same
                // coordinates getRawX and getRawY give.
                centerX = parentOnScreen[0] + getX() + getWidth() / 2f;
                centerY = parentOnScreen[1] + getY() + getHeight() / 2f;
                startDistance = distanceFromCenter(event);
                startAngle = angleFromCenter(event);
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                // The current size replaces WRAP_CONTENT in the layout params, so each move can
                // scale from fixed numbers.
                getLayoutParams().width = startWidth;
                getLayoutParams().height = startHeight;
                onScaling(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Size follows the change in finger distance from the centre. A start distance of
                // 100 turning into 150 gives 1.5, so a 200 by 120 sticker becomes 300 by 180.
                float scale = distanceFromCenter(event) / startDistance;
                getLayoutParams().width = (int) (startWidth * scale);
                getLayoutParams().height = (int) (startHeight * scale);
                // atan2 here measures angles clockwise, the same way View rotation does, so a
                // finger moving from 45° to 90° turns the sticker 45° further.
                setRotation(startRotation + angleFromCenter(event) - startAngle);
                // The layout params are changed in place, so a new layout has to be requested for
                // them to take effect.
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onScaling(false);
                return true;
        }
        // Any other action is left unhandled.
        return false;
    }

    private float distanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
    }

    private float angleFromCenter(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
    }

    /**
     * While it is scaled, text fills the sticker's bounds (AutoResizeTextView fits its size to
     * them); at the end the sticker wraps the text at its new size again. Other main views keep
     * the bounds they are scaled to.
     */
    protected void onScaling(boolean scaling) {
        if (getMainView() instanceof TextView) {
            int size = scaling ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            getMainView().getLayoutParams().width = size;
            getMainView().getLayoutParams().height = size;
            if (!scaling) {
                // This releases the size that ACTION_DOWN fixed, so the sticker wraps its text
                // again.
                getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            }
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true on down is what makes the move events reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view moves under the finger, which would
                // shift its own local coordinates. A finger moving 10 px right adds 10 to x.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
