/*
 * Checks what follows the splash screen: with no stored device id the registration web form opens,
 * and with one the main screen opens on the dashboard panel. splashed() opens the splash activity,
 * lets two seconds of main-looper time pass and asserts that the splash is finishing. Its result
 * goes to AppHost.open as the activity that launched the next screen. The registration test also
 * calls the form's WebViewClient directly to check where each kind of link goes.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.register.RegistrationActivity;
import com.pelnorix.flexidrive.ui.screens.splash.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash screen, then registration or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The app under test, cast from Robolectric's application so that its shared preferences can
     * be seeded.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static SplashActivity splashed() {
        // Null launcher and null intent: the splash is opened directly, as the first screen.
        SplashActivity splash = AppHost.open(null, SplashActivity.class, null);
        // Two seconds of simulated time must cover the splash delay, since the next line requires
        // the splash to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void aFreshInstallIsAskedToRegisterOnTheWebForm() {
        RegistrationActivity registration = AppHost.open(splashed(), RegistrationActivity.class);
        WebView form = registration.findViewById(R.id.registration_view_web_view);
        assertEquals("https://registration.insurer.example/uiMotorInsurance/uiDMIRegistrationForm.aspx",
                shadowOf(form).getLastLoadedUrl());

        // the form's links: pages stay in the form, other schemes go to the system, the site's home closes it
        WebViewClient links = shadowOf(form).getWebViewClient();
        // False: the WebView loads a page of the same site itself.
        assertFalse(links.shouldOverrideUrlLoading(form, "https://registration.insurer.example/step2.aspx"));
        // True: the link is handled outside the form, and the next started activity carries the
        // same URI to the system.
        assertTrue(links.shouldOverrideUrlLoading(form, "tel:+6560000000"));
        assertEquals("tel:+6560000000", shadowOf(registration).getNextStartedActivity().getDataString());
        assertFalse(registration.isFinishing());
        // The site's home address finishes the registration activity instead of loading.
        links.shouldOverrideUrlLoading(form, "https://www.insurer.example/");
        assertTrue(registration.isFinishing());
    }

    @Test
    public void aRegisteredDeviceOpensTheMainScreenOnTheDashboard() {
        SharedPreferences prefs = app.getSharedPreferences(SharePreferencesModule.SP_NAME, 0);
        // A stored device id is what routes the start to the main screen rather than registration.
        // apply writes in the background but is visible at once through the same preferences.
        prefs.edit().putString(SharePreferencesModule.SP_DEVICE_ID, "device-7").apply();

        MainActivity main = AppHost.open(splashed(), MainActivity.class);
        // Runs pending main-looper work so the panel's fragment transaction has committed before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(panel instanceof DashFragment);
    }
}
