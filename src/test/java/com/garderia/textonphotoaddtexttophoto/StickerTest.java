/*
 * Drives stickers on the empty-canvas editor and checks the results. Each test adds a text sticker
 * through EditorTest.tap, or an image sticker through the stickers button. It then works the
 * sticker's handles with clicks or synthetic touch events and checks its position, rotation, size,
 * text and handle visibility. Handles are found by a fixed index inside the sticker's second
 * child. Each touch event is followed by running the UI looper, so posted updates land before the
 * assertions read the view.
 */
package com.garderia.textonphotoaddtexttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerTextView;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerViewForText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    /**
     * JUnit makes a new instance for every test, so each test starts with its own activity and an
     * empty canvas.
     */
    private final EmptyCanvasActivity editor = Robolectric.buildActivity(EmptyCanvasActivity.class).setup().get();
    private final ViewGroup canvas = editor.findViewById(R.id.rl_canvas);

    private StickerTextView addText() {
        EditorTest.tap(editor, 0, 0);
        // The cast expects this tap to put a text sticker at index 0, which holds only while the
        // canvas starts empty.
        return (StickerTextView) canvas.getChildAt(0);
    }

    /** The handles: 0 delete, 1 edit, 2 flip, 3 scale. */
    private static View handle(StickerViewForText sticker, int index) {
        // Child 1 of a sticker holds the handles; child 0 carries the border, as the
        // hidden-controls test reads its background.
        return ((ViewGroup) sticker.getChildAt(1)).getChildAt(index);
    }

    private static void touch(View view, int action, float x, float y) {
        // The event is built with a down time of 0 and no meta state; its x and y are the
        // coordinates that the receiving view gets for this event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        // Running even delayed tasks lets any position or size change the handler posts take
        // effect before the next event or assertion.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    @Test
    public void aDragMovesTheSticker() {
        StickerTextView text = addText();
        float x = text.getX(), y = text.getY();
        touch(text, MotionEvent.ACTION_DOWN, 50, 50);
        // Moving from (50, 50) to (80, 70) is a shift of 30 right and 20 down, and the sticker
        // must move by that same amount.
        touch(text, MotionEvent.ACTION_MOVE, 80, 70);
        assertEquals(x + 30, text.getX(), 0.01f);
        assertEquals(y + 20, text.getY(), 0.01f);
    }

    @Test
    public void theScaleHandleResizesAndTurnsTheStickerAndItsTextSizeFollows() {
        StickerTextView text = addText();
        text.setText("Hi");
        // Short known text and a drained looper give a settled width and text size to compare
        // against.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        int[] where = new int[2];
        text.getLocationOnScreen(where);
        // The sticker's centre is taken in screen coordinates, and the scale handle is then
        // touched at points measured from that centre.
        float centerX = where[0] + text.getWidth() / 2f, centerY = where[1] + text.getHeight() / 2f;
        int width = text.getWidth();
        float size = text.getTextSize();
        View scale = handle(text, 3);
        // Pressing 40 px right of the centre and moving to 20 px below it turns the pointer a
        // quarter turn and halves its distance. The sticker should then rotate to 90 degrees,
        // shrink to about half its width (within a quarter of it), and drop its text size below
        // 0.7 of the start.
        touch(scale, MotionEvent.ACTION_DOWN, centerX + 40, centerY);
        touch(scale, MotionEvent.ACTION_MOVE, centerX, centerY + 20);
        touch(scale, MotionEvent.ACTION_UP, centerX, centerY + 20);
        assertEquals(90f, text.getRotation(), 0.01f);
        assertEquals(width / 2f, text.getWidth(), width / 4f);
        assertTrue(text.getTextSize() < size * 0.7f);
    }

    @Test
    public void deleteRemovesTheStickerFromTheCanvas() {
        StickerTextView text = addText();
        handle(text, 0).performClick();
        // indexOfChild returns -1 once the view is no longer a child of the canvas.
        assertEquals(-1, canvas.indexOfChild(text));
    }

    @Test
    public void flipMirrorsAnImageStickerAndTextHasNoFlip() {
        // The flip handle is hidden on a text sticker.
        assertFalse(handle(addText(), 2).isShown());
        EditorTest.tap(editor, R.id.btn_stickers, 0);
        // The image sticker is expected at index 1, after the text sticker added first.
        StickerViewForText image = (StickerViewForText) canvas.getChildAt(1);
        handle(image, 2).performClick();
        // A scaleX of exactly -1 means the image is mirrored across its vertical axis.
        assertEquals(-1f, image.getMainView().getScaleX(), 0f);
        // The edit handle is hidden on an image sticker.
        assertFalse(handle(image, 1).isShown());
    }

    /** Taps the edit handle, checks the prefilled text, enters one and taps OK. */
    private static void edit(StickerTextView text, String shown, String entry) {
        handle(text, 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is expected to be the EditText itself, prefilled with the
        // sticker's current text.
        EditText input = (EditText) Shadows.shadowOf(dialog).getView();
        assertEquals(shown, input.getText().toString());
        input.setText(entry);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    @Test
    public void editSetsAnEnteredTextAndAnEmptyEntryChangesNothing() {
        StickerTextView text = addText();
        // A new text sticker opens the dialog with its default prompt as the current text.
        edit(text, "Click edit icon to update", "Hello");
        assertEquals("Hello", text.getText());
        // An empty entry keeps the previous text, and the dialog shows "Hello" because it prefills
        // from the sticker.
        edit(text, "Hello", "");
        assertEquals("Hello", text.getText());
    }

    @Test
    public void hiddenControlsShowNoHandlesNorBorder() {
        StickerTextView text = addText();
        text.setControlItemsHidden(true);
        assertFalse(handle(text, 0).isShown());
        // Hiding the controls also drops the border, which leaves the main child with no
        // background.
        assertNull(text.getChildAt(0).getBackground());
        text.setControlItemsHidden(false);
        assertTrue(handle(text, 3).isShown());
    }
}
