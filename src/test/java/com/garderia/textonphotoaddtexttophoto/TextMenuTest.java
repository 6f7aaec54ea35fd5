/*
 * Checks each tab of the editor's text menu against the first text sticker on the canvas. A helper
 * adds the sticker, opens a tab by index and returns the sticker's inner TextView. Tabs 0 to 5
 * cover format, font, size, colour, shadow and highlight. Each test then presses that tab's
 * buttons, font list, seek bars or palette swatches and reads the TextView back. The last test
 * works every control with no sticker at all and passes only if nothing throws.
 */
package com.garderia.textonphotoaddtexttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.Sticker_view.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMenuTest {
    /**
     * A fresh activity per test keeps format, colour and size changes from carrying over between
     * tests.
     */
    private final EmptyCanvasActivity editor = Robolectric.buildActivity(EmptyCanvasActivity.class).setup().get();

    /** Adds the default text and opens a tab of the text menu on it. */
    private TextView textWithTab(int tab) {
        EditorTest.tap(editor, 0, 0);
        EditorTest.tap(editor, R.id.btn_text, tab);
        // tv_main is the TextView inside the first sticker, which is the view the menu edits.
        return ((StickerTextView) ((ViewGroup) editor.findViewById(R.id.rl_canvas)).getChildAt(0)).tv_main;
    }

    /**
     * The colour and highlight tabs share this palette, so a swatch index picks the same colour in
     * both.
     */
    private void tapSwatch(int index) {
        ((ViewGroup) editor.findViewById(R.id.ll_palette)).getChildAt(index).performClick();
    }

    @Test
    public void theFormatButtonsSetBoldItalicUnderlineAndCaps() {
        TextView text = textWithTab(0);
        assertEquals(View.VISIBLE, editor.rl_textformat_options.getVisibility());
        editor.findViewById(R.id.btn_bold).performClick();
        assertTrue(text.getTypeface().isBold());
        editor.findViewById(R.id.btn_italic).performClick();
        assertTrue(text.getTypeface().isItalic());
        editor.findViewById(R.id.btn_underline_on).performClick();
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        editor.findViewById(R.id.btn_underline_off).performClick();
        assertFalse((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // Turning underline off clears only the underline flag; anti-aliasing stays set.
        assertTrue((text.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        editor.findViewById(R.id.btn_all_caps).performClick();
        assertTrue(text.isAllCaps());
        editor.findViewById(R.id.btn_as_typed).performClick();
        assertFalse(text.isAllCaps());
    }

    @Test
    public void aFontTapSetsThatTypeface() {
        TextView text = textWithTab(1);
        Object before = text.getTypeface();
        RecyclerView fonts = editor.findViewById(R.id.rv_fonts);
        // The RecyclerView only gets item views after the looper runs layout, so getChildAt(1)
        // would be null without this.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        fonts.getChildAt(1).performClick();
        // The check is by reference: the tap must install a different Typeface object.
        assertNotSame(before, text.getTypeface());
    }

    @Test
    public void theSizeBarStartsAtTheTextSizeAndSetsIt() {
        TextView text = textWithTab(2);
        // The bar is expected to open at 45, the starting text size.
        assertEquals(45, editor.seekBar_textsize.getProgress());
        editor.seekBar_textsize.setProgress(20);
        // Progress 20 must produce a pixel size that converts back to about 20 sp, within half a
        // unit.
        assertEquals(20f, StickerTextView.pixelsToSp(editor, text.getTextSize()), 0.5f);
    }

    @Test
    public void aSwatchColoursTheText() {
        TextView text = textWithTab(3);
        tapSwatch(2);
        assertEquals(0xFFD32F2F, text.getCurrentTextColor());
        // Swatch 2 must change both the shown colour and the colour the sticker stores.
        assertEquals(0xFFD32F2F, (int) ((StickerTextView) ((ViewGroup) editor.findViewById(R.id.rl_canvas)).getChildAt(0)).getTextColor());
    }

    @Test
    public void theShadowColourFollowsItsBar() {
        TextView text = textWithTab(4);
        assertEquals(Color.RED, text.getShadowColor());
        editor.seekbar_shadowcolor.setProgress(120);
        // Moving the bar to 120 turns the shadow from red to pure green.
        assertEquals(Color.GREEN, text.getShadowColor());
    }

    @Test
    public void aSwatchHighlightsTheText() {
        TextView text = textWithTab(5);
        tapSwatch(5);
        // The highlight is applied as a solid ColorDrawable background on the TextView.
        assertEquals(0xFF1E88E5, ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void theTabsDoNothingWithoutText() {
        // With no sticker on the canvas, all six tabs are opened in turn.
        for (int tab = 0; tab < 6; tab++)
            EditorTest.tap(editor, R.id.btn_text, tab);
        tapSwatch(0);
        editor.findViewById(R.id.btn_bold).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        editor.seekBar_textsize.setProgress(10);
        editor.seekbar_shadowcolor.setProgress(10);
    }
}
