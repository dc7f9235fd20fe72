/*
 * Walks the app from launch to the screen it settles on using the base class's follow and texts
 * helpers, then renders that screen off-screen. NATIVE graphics mode makes drawing produce real
 * pixels for the saved picture.
 */
package com.fentezo.easylife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the launcher activity, runs the service it starts and follows
 * the screens it opens, prints the screen shown with its texts and writes a PNG of it to
 * target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity shown = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the service the splash starts (it loads the regions), as Android would.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (service != null) {
            // Flags 0 and start id 1, as for a first start.
            Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        }
        // Advances the main looper by 5 seconds of virtual time, so anything posted with a delay
        // up to that runs.
        idle(5000);
        // peek leaves the intent queued for follow to consume; the loop ends when no started
        // activity is left, so shown is the last one opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            shown = follow();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        System.out.println("Texts: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Measuring and laying out at exactly 720x1280 makes the view tree match the bitmap size
        // before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist; PNG ignores the quality argument.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
