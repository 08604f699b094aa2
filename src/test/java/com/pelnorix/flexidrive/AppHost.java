/*
 * Shared host for the app's tests. Each instance starts a local StandInServer from the seed file,
 * points the app at it and grants the permissions the main screen asks for. Its static helpers
 * open and close activities through Robolectric controllers in the order Android would use. They
 * drive the login screen, record a trip through the SdkHost, and poll until the app's background
 * threads and main looper reach a condition. Every test must call close afterwards, because the
 * screen map is static and the tracking API is a singleton.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorix.backend.StandInServer;
import com.pelnorix.flexidrive.ui.screens.login.LoginActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.v2.sdk.SdkHost;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.model.database.Database;
import com.pelnorix.v2.sdk.model.database.dao.TrackDao;
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao;
import com.pelnorix.v2.sdk.services.main.SdkService;
import com.pelnorix.v2.sdk.services.main.tracking.TrackService;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app's tests' host: the stand-in server, fresh for each test, and waiting for the app's threads. */
final class AppHost {
    /** The screens the tests opened, to move between them in Android's order. */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    /**
     * The server this instance started; tests read back what the app sent through it.
     */
    final StandInServer server;

    AppHost() throws IOException {
        server = StandInServer.start(new File("stubs/backend-seed.json"));
        // Called before any screen is built, so the app's network calls go to this server from the
        // first one.
        server.useForApp();
        // what the main screen asks the user for, before the tracking SDK runs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Forgets the screens, stops the server and resets the tracking API, so nothing from this test
     * reaches the next one.
     */
    void close() {
        screens.clear();
        server.close();
        TrackingApi.getInstance().resetInitialization$flexidrive();
    }

    /**
     * Opens a fresh login screen with nothing below it, fills it in and clicks Continue. It
     * returns at once without waiting for any answer.
     */
    static LoginActivity login(String email, String password) {
        LoginActivity activity = open(null, LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.login_view_email)).setText(email);
        ((EditText) activity.findViewById(R.id.login_view_pass)).setText(password);
        activity.findViewById(R.id.login_view_continue).performClick();
        return activity;
    }

    /** The activity started next; with an expected class, that it is one. */
    static Intent next(Activity activity, Class<?> expected) {
        // The peek does not consume the started intent; the get that follows does, so the next
        // call sees the activity started after this one.
        AppHost.await("the next activity", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null expected class skips the check, for intents that start no activity of the app,
        // such as a picker or a chooser.
        if (expected != null) assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that the activity started next, opened in Android's order. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Consumes the intent the screen started and builds the new screen from it.
        return open(from, cls, next(from, cls));
    }

    /**
     * A screen opened over another (or over none) in Android's order: the one below pauses, the new
     * one is created, started and resumed, then the one below stops, and goes if it finished.
     */
    static <T extends Activity> T open(Activity below, Class<T> cls, Intent intent) {
        // A null or unknown screen below gives no controller, and then only the new screen is
        // built.
        ActivityController<?> under = screens.get(below);
        if (under != null) under.pause();
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        // Keyed by the activity, so later calls to open, back or leaveAndReturn find its
        // controller again.
        screens.put(screen.get(), screen);
        if (under != null) {
            under.stop();
            // A screen that is not finishing stays in the map in a stopped state, so back can
            // restart it later.
            if (below.isFinishing()) screens.remove(below).destroy();
        }
        return screen.get();
    }

    /** Back from the top screen in Android's order: it pauses, the one below restarts and resumes, then the top one stops and goes. */
    static void back(Activity top, Activity below) {
        // Presses back only if the screen has not already finished, for example after a Done
        // button.
        if (!top.isFinishing()) top.onBackPressed();
        ActivityController<?> screen = screens.remove(top);
        screen.pause();
        // The screen below must have been opened through open, or its controller is missing from
        // the map.
        screens.get(below).restart().resume();
        screen.stop().destroy();
    }

    /** The screen goes off and on again, as when the user leaves the app and comes back. */
    static void leaveAndReturn(Activity activity) {
        // The activity must have been opened through open.
        screens.get(activity).pause().stop().restart().resume();
    }

    /** Signed in through the login screen; the main screen enables the SDK. */
    static MainActivity signedIn(SdkHost sdk, String email, String password) {
        // Uses open rather than next, so MainActivity is actually created and can start the SDK.
        MainActivity activity = open(login(email, password), MainActivity.class);
        // The SDK service starts only once the main screen has its permissions and has enabled the
        // SDK.
        sdk.await("the SDK service", () -> sdk.service(SdkService.class) != null);
        return activity;
    }

    /** A trip of twelve fixes, 0.24 km north with a harsh acceleration at the end, started and stopped by hand; it is uploaded when it stops. */
    static void recordTrip(SdkHost sdk) {
        TrackingApi api = TrackingApi.getInstance();
        assertTrue(api.startTracking());
        sdk.await("the track service", () -> sdk.service(TrackService.class) != null);
        TrackSamplesDao samples = new TrackSamplesDao(new Database(sdk.getApp()));
        // The trip starts a minute in the past, with fixes one second apart.
        long start = System.currentTimeMillis() - 60_000;
        // Each step moves 0.0002° north, about 22.2 m, so eleven steps are about 0.24 km. Going
        // from 15 to 19 m/s in the last second is 4 m/s².
        for (int i = 0; i < 12; i++) {
            // The count is copied to its own variable because the lambda needs a value that does
            // not change.
            int count = i + 1;
            // the last second, a harsh acceleration
            sdk.feed(1.30 + i * 0.0002, 103.80, i == 11 ? 19f : 15f, 0f, start + i * 1000);
            // Each fix must be stored before the next is fed, so the samples keep their order.
            sdk.await("the fix", () -> samples.count() == count);
        }
        assertTrue(api.stopTracking());
        TrackDao tracks = new TrackDao(new Database(sdk.getApp()));
        // The trip has been uploaded only when no track is left unsent and none is still running.
        sdk.await("the upload", () -> tracks.selectAllUnsentTracks().length == 0 && tracks.selectRunningTracks().length == 0);
    }

    /** A pull on the list, as SwipeRefreshLayout reports it to its listener. */
    static void pull(SwipeRefreshLayout swipe) {
        try {
            // Reads the private field through reflection and calls the listener directly, without
            // needing the pull gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test rather than skipping the refresh.
            throw new AssertionError(e);
        }
    }

    /** The panel the main screen shows. */
    static Fragment panel(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(activity.getFragmentContainerId());
    }

    /** The first view of the class in the tree. */
    static <T extends View> T find(View root, Class<T> cls) {
        // A depth-first search in which the root is checked before its children. It returns the
        // first match in that order, or null.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out, so that its adapter binds the rows on screen. */
    static RecyclerView laidOut(RecyclerView list) {
        // Fixed 1080 × 1920 bounds, so the RecyclerView creates and binds the rows that fit inside
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The colour in the middle of the picture that a view shows, 0 before it shows one. */
    static int middleColour(ImageView view) {
        // Picasso hands loaded pictures over in batches, after a delay of its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // A placeholder that is not a bitmap, or no drawable at all, reads as 0.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // For the chat test's 200 × 120 picture, this is the pixel at (100, 60).
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /** Lets the background threads and the main looper work until the condition holds. */
    static void await(String what, BooleanSupplier condition) {
        // Allows 20 seconds in total. Each round runs the main looper first and then tests the
        // condition, so a condition that is always true just drains the looper once.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                // Sleeps between rounds so that background threads, such as network or SDK work,
                // can make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Names what was awaited, so a timeout tells which step stalled.
        throw new AssertionError("timed out waiting for " + what);
    }
}
