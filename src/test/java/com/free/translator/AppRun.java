/*
 * Drives the app headlessly from its launcher activity to whatever screen the splash starts, then
 * paints that screen's window into a PNG file. The splash is built first and polled until it has
 * queued a start intent. That intent's target class is then resolved by name and built with the
 * same intent, so the next screen receives whatever extras the splash put in it. The output path
 * comes from the app.run.png system property and falls back to a file under target.
 */
package com.free.translator;

import static com.free.translator.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.free.translator.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app from its launcher activity, runs on to the screen the splash opens
 * and saves a PNG of it. Run with `mvn -B test -Dtest=AppRun` (the README tells more).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        // Registers the lifecycle-process content provider under the app's authority before any
        // activity is built, as an installed app would have it at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "free.language.translate.translator.lifecycle-process");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still takes it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The intent is passed on to the built activity, so the next screen starts with the same
        // extras the splash set.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        waitFor(() -> true);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so drawing the root into it captures the
        // whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.run.png", "target/app-run.png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("AppRun: reached " + screen.getSimpleName() + ", screenshot saved to " + out);
    }
}
