/*
 * Builds each intent the app queues as a new Robolectric activity in turn, so the splash and any
 * later screen run as they would on a device. The 30-second wall-clock cap ends the loop even if
 * home never appears. The PNG then shows whatever screen was reached.
 */
package com.mivorio.dev540689.app558692;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a device would (the README's start command): the launcher activity from the
 * manifest, the main looper and the clock running until home is open; then a PNG of home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The device's speaker: Robolectric's MediaPlayer plays any source for a second.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application application = RuntimeEnvironment.getApplication();
        // Resolves the launcher entry from the manifest; this is null when there is none, and
        // launch would then fail.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = launch(intent);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!activity.getClass().getSimpleName().equals("ActivityMain") && System.currentTimeMillis() < deadline) {
            // Each 100 ms step advances timers such as the splash delay, and the queue is checked
            // after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            }
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view has its laid-out size after setup, and the NATIVE graphics mode makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written relative to the working directory; an earlier file is overwritten.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen (" + activity.getClass().getSimpleName() + "): " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component and throws ClassCastException if it
        // isn't an Activity. The intent itself is passed on, so its extras reach the new screen.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
