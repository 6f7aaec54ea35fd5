/*
 * Robolectric tests for the dashboard: the empty state and the create button, the list of saved
 * pictures, the result screen it opens and the back step from there, and the one-time intro.
 * Pictures are 40 by 30 PNGs written with EditorTest.picture into the TextEditor folder, so the
 * dashboard finds them the same way it finds saved work. Native graphics mode decodes bitmaps at
 * their real size.
 */
package com.garderia.textonphotoaddtexttophoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garderia.textonphotoaddtexttophoto.Activities.DashboardActivity;
import com.garderia.textonphotoaddtexttophoto.Activities.EmptyCanvasActivity;
import com.garderia.textonphotoaddtexttophoto.Activities.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    /**
     * The same path that EmptyCanvasActivity.onSaveClick writes to.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory() + "/TextEditor");

    @Test
    public void withoutSavedPicturesTheHintStaysTheGridHidesAndCreateOpensTheEditor() {
        // setup runs the activity through create, start and resume, so onCreate and the pager's
        // first page have run.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(View.VISIBLE, dashboard.tv1.getVisibility());
        assertEquals(View.VISIBLE, dashboard.img_arrow_bar.getVisibility());
        // With no pictures, the grid is expected to be hidden while the hint and the arrow stay
        // visible.
        assertEquals(View.GONE, dashboard.findViewById(R.id.rv_images).getVisibility());
        dashboard.findViewById(R.id.btn_create).performClick();
        assertEquals(EmptyCanvasActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedPictureOpensInTheResultAndBackLeadsToAFreshDashboard() throws Exception {
        // Both files are written before the dashboard is built, so its list can see them.
        EditorTest.picture(new File(folder, "a.png"));
        EditorTest.picture(new File(folder, "b.png"));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView grid = dashboard.findViewById(R.id.rv_images);
        assertEquals(View.GONE, dashboard.tv1.getVisibility());
        assertEquals(2, grid.getChildCount());

        grid.getChildAt(1).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        String path = open.getStringExtra("pathe");
        // Only the folder and the extension are checked, so the test does not depend on the order
        // of the items.
        assertTrue(path.endsWith(".png") && new File(path).getParentFile().equals(folder));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
        ImageView shown = result.findViewById(R.id.img_result);
        // 40 is the width picture writes, which shows the result screen decoded that saved file.
        assertEquals(40, shown.getDrawable().getIntrinsicWidth());

        result.onBackPressed();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP has to be set, or back would stack a new dashboard on top of the old one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theIntroComesOnTheFirstLaunchOnly() {
        // Each test starts with fresh app state, so this first build counts as the first launch.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // The total of shown dialogs stays at 1, meaning the second launch added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
