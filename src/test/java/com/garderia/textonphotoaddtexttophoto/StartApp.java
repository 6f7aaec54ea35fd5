/*
 * Renders the launcher activity off-device under Robolectric with native graphics, and saves its
 * full window as a 480 by 800 PNG image so the screen can be inspected without a phone.
 */
package com.garderia.textonphotoaddtexttophoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garderia.textonphotoaddtexttophoto.Activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the program on Robolectric, the phone here: launches the launcher activity and writes
 * its screen to target/screen.png. Run with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The decor view is the root of the whole window, so the picture covers everything the
        // activity drew. It does not cover only its content layout.
        View screen = Robolectric.buildActivity(DashboardActivity.class).setup().get().getWindow().getDecorView();
        // Nothing sizes the window off-device, so the test forces an exact 480 by 800 measure and
        // then a matching layout before drawing into a bitmap of the same size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
