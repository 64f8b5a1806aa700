/*
 * Starts from the launcher intent, builds and sets up each activity, then drives the main looper
 * in roughly 50 ms steps for up to 60 rounds while it waits for the next started activity. It then
 * moves on to that activity and stops after ten screens or when no activity follows. Rendering
 * uses native graphics at a fixed 360x640 dp xhdpi configuration.
 */
package com.ralvolor.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): boots the app from its launcher activity on the stub server as the
 * system would, follows each activity the app starts and saves a screenshot of each screen under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of ten screens ends the walk even if activities keep starting one another.
        for (int n = 1; intent != null && n <= 10; n++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so the inner loop waits only for an activity that this screen starts.
            intent = null;
            for (int i = 0; i < 60 && intent == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // The screenshot is taken in round 11, after about half a second, unless the
                // screen has already moved on. The file is named by step and class, e.g.
                // 2-MainActivity.png.
                if (i == 10) save(activity, new File(dir, n + "-" + type.getSimpleName() + ".png"));
                intent = shadowOf(app).getNextStartedActivity();
            }
            System.out.println("screen " + n + ": " + type.getSimpleName());
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The size comes from the decor view that setup has laid out, so save runs only on a
        // set-up activity.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
