/*
 * Boots the app under Robolectric against a StandInServer seeded from the stubs file, follows the
 * chain of activities that each one starts, and then dumps the last screen. In dump, each launched
 * class is built, set up and made visible, and given three seconds of main-looper time. It is then
 * asked for its next started intent, and the loop ends when none is queued. print walks the final
 * decor view recursively for text, and the same view is then drawn into a bitmap that is written
 * out as PNG.
 */
package com.pelnorix.flexidrive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnorix.backend.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire's default patterns don't match its name): the start command of the README.
 *   mvn -q test -Dtest=ScreenDump [-Dscreenshot=out.png]
 * Starts the stand-in server and the launcher activity, runs the main looper past the splash delay, follows each started
 * activity, prints the visible texts of the last one and writes a PNG of its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenDump {
    @Test
    public void dump() throws Exception {
        // Started and attached to the app before any activity is built, so requests made while the
        // first screens set up reach the seeded server.
        StandInServer.start(new File("stubs/backend-seed.json")).useForApp();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Only explicit intents can be followed: the class is loaded from the intent's
            // component name and must be an Activity subclass.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            System.out.println("=== started " + cls.getName());
            // Three seconds of simulated time let delayed main-looper posts, such as a splash
            // timer, fire. Anything scheduled later than that leaves the chain stopped at the
            // current activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity consumes the queued intent, so each one is followed once.
            // Null ends the loop, leaving activity as the last one started.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " (title: " + activity.getTitle() + ")");
        print(root, 0);

        // The bitmap takes the decor view's laid-out size. The NATIVE graphics mode on the class
        // makes draw produce real pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The output path comes from the screenshot system property and falls back to
        // target/screen.png.
        File out = new File(System.getProperty("screenshot", "target/screen.png"));
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("=== screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
    }

    private static void print(View v, int depth) {
        // A hidden or fully clipped view returns here, so its whole subtree is skipped too.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        // Only TextView subclasses, which include buttons and edit fields, give text. A view with
        // empty text prints nothing, but its children are still walked.
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!text.isEmpty()) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": \"" + text + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of nesting adds two spaces of indent through depth.
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
