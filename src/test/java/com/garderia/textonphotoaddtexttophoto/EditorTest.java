/*
 * Robolectric tests for the editor. They switch the toolbar strip, add text, image and asset
 * stickers, apply filters and frames, and save. tap drives the strip the way a user would: a
 * bottom button, then one item. picture writes a small PNG that both this class and DashboardTest
 * use. Each test gets a new editor, and it is set up before the test runs.
 */
package com.garderia.textonphotoaddtexttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.Activities.ResultActivity;
import com.garderia.textonphotoaddtexttophoto.Adapters.CanvasRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.FiltersRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.FrameRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.StickersRecycelerAdapter;
import com.garderia.textonphotoaddtexttophoto.Adapters.TextFormatAdapters.EditTextMenuAdapter;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerImageView;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * JUnit makes a new instance for every test, so every test starts with an empty editor.
     */
    private final EmptyCanvasActivity editor = Robolectric.buildActivity(EmptyCanvasActivity.class).setup().get();
    private final ViewGroup canvas = editor.findViewById(R.id.rl_canvas);

    /** Taps a button under the strip, then the strip's item. */
    static void tap(EmptyCanvasActivity editor, int button, int item) {
        // Passing 0 skips the button, so the strip currently shown is used.
        if (button != 0)
            editor.findViewById(button).performClick();
        RecyclerView strip = editor.findViewById(R.id.rv_toolbar);
        // The item has to be scrolled into view and laid out before it has a view holder;
        // otherwise findViewHolderForAdapterPosition returns null.
        strip.scrollToPosition(item);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        strip.findViewHolderForAdapterPosition(item).itemView.performClick();
        // This runs whatever the click posted before the test checks its assertions.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is a blank 40 by 30 image; tests compare decoded widths with 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theButtonsSwitchTheStripAndOnlyFiltersShowTheirBar() {
        RecyclerView strip = editor.findViewById(R.id.rv_toolbar);
        // The editor opens with the canvas strip.
        assertTrue(strip.getAdapter() instanceof CanvasRecycelerAdapter);
        editor.findViewById(R.id.btn_filters).performClick();
        assertTrue(strip.getAdapter() instanceof FiltersRecycelerAdapter);
        assertEquals(View.VISIBLE, editor.seekbar_filter.getVisibility());
        editor.findViewById(R.id.btn_frames).performClick();
        assertTrue(strip.getAdapter() instanceof FrameRecycelerAdapter);
        assertEquals(View.GONE, editor.seekbar_filter.getVisibility());
        editor.findViewById(R.id.btn_stickers).performClick();
        assertTrue(strip.getAdapter() instanceof StickersRecycelerAdapter);
        editor.findViewById(R.id.btn_text).performClick();
        assertTrue(strip.getAdapter() instanceof EditTextMenuAdapter);
    }

    @Test
    public void addTextPlacesTheDefaultText() {
        // Item 0 of the canvas strip adds text. On an empty canvas the filter is at index 0, so
        // the text becomes child 0.
        tap(editor, 0, 0);
        StickerTextView text = (StickerTextView) canvas.getChildAt(0);
        assertEquals("Click edit icon to update", text.getText());
        assertEquals(Color.BLACK, text.tv_main.getCurrentTextColor());
        // The default text size is expected to be 45 sp, within half a unit.
        assertEquals(45f, StickerTextView.pixelsToSp(editor, text.getTextSize()), 0.5f);
        // Adding text sets a font from the assets, so the typeface is no longer the default.
        assertTrue(text.tv_main.getTypeface() != Typeface.DEFAULT);
    }

    @Test
    public void addImagePlacesThePickedPictureAndACancelledPickNothing() throws Exception {
        // Item 1 of the canvas strip opens the image picker.
        tap(editor, 0, 1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The cancelled pick added nothing, so the canvas still has just its two starting
        // children.
        assertEquals(2, canvas.getChildCount());
        File file = picture(new File(editor.getCacheDir(), "picked.png"));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StickerImageView sticker = (StickerImageView) canvas.getChildAt(0);
        // 40 is the width picture wrote, so the sticker shows the picked file.
        assertEquals(40, ((ImageView) sticker.getMainView()).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aStickerTapPlacesThatSticker() {
        tap(editor, R.id.btn_stickers, 1);
        StickerImageView sticker = (StickerImageView) canvas.getChildAt(0);
        // The asset at index 1 of the stickers folder is expected to be 128 px wide.
        assertEquals(128, ((ImageView) sticker.getMainView()).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void aFilterShowsItsOverlayItsBarSetsOpacityAndItemZeroClearsIt() {
        tap(editor, R.id.btn_filters, 1);
        assertNotNull(editor.img_filter_applied.getDrawable());
        editor.seekbar_filter.setProgress(40);
        // A progress of 40 gives an alpha of 0.4.
        assertEquals(0.4f, editor.img_filter_applied.getAlpha(), 0.01f);
        // Passing 0 stays on the filter strip, and its item 0 clears the overlay.
        tap(editor, 0, 0);
        assertNull(editor.img_filter_applied.getDrawable());
    }

    @Test
    public void aFrameLiesOverTheCanvasAndItemZeroRemovesIt() {
        tap(editor, R.id.btn_frames, 2);
        assertNotNull(editor.img_frame.getDrawable());
        // The frame is expected to span the full width of the canvas.
        assertEquals(canvas.getWidth(), editor.img_frame.getWidth());
        tap(editor, 0, 0);
        assertNull(editor.img_frame.getDrawable());
    }

    @Test
    public void saveWritesTheCanvasIntoTextEditorAndOpensTheResult() {
        // A text is added first so the canvas has something to draw.
        tap(editor, 0, 0);
        editor.findViewById(R.id.btn_save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory() + "/TextEditor").listFiles();
        // Each test starts with empty storage, so exactly one file means this save wrote it.
        assertEquals(1, saved.length);
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), result.getStringExtra("pathe"));
    }
}
