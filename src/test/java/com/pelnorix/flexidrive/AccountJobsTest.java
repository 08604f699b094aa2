/*
 * Runs the account screens against the local StandInServer that AppHost starts fresh for each
 * test, and checks the keys the app stores in its shared preferences. The flows covered are login,
 * the first-login password change, a password change from the settings, the forgotten-password
 * page and logout. Logout is also checked when the server rejects a stored key. Each step fills in
 * and clicks real views, then waits through AppHost for the screen the app starts next or the
 * dialog it shows.
 */
package com.pelnorix.flexidrive;

import static com.pelnorix.flexidrive.AppHost.login;
import static com.pelnorix.flexidrive.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule;
import com.pelnorix.flexidrive.ui.screens.change.ChangeActivity;
import com.pelnorix.flexidrive.ui.screens.login.LoginActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.pelnorix.v2.sdk.model.prefs.SdkSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.observers.TestSubscriber;

/** The account jobs, against the stand-in server: login, password change, forgotten password, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * These are the app's own preferences, opened under the same name the app uses, in private
     * mode (0).
     */
    private final SharedPreferences prefs = app.getSharedPreferences(SharePreferencesModule.SP_NAME, 0);
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Waits until any dialog is shown and returns its text. Callers reset ShadowDialog between
     * logins, or the previous dialog would satisfy the wait at once.
     */
    private static String dialogText() {
        AppHost.await("a dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    @Test
    public void aLoginStoresTheKeysAndOpensTheMainScreen() {
        // AppHost.login only clicks Continue, so the wait for MainActivity in next is what lets
        // the server answer arrive.
        LoginActivity activity = login("anna@example.com", "drive123");
        next(activity, MainActivity.class);
        assertEquals("device-anna", prefs.getString(SharePreferencesModule.SP_DEVICE_ID, null));
        assertFalse(prefs.getString("auth.key", "").isEmpty());
        assertEquals("TBYB", prefs.getString("user.plan", null));
    }

    @Test
    public void aLoginIsRefusedOnTheScreenOrByTheServer() {
        // An empty email is refused on the field itself, before any request, so no dialog appears.
        LoginActivity activity = login("", "drive123");
        TextInputLayout email = activity.findViewById(R.id.login_view_email_til);
        assertEquals(app.getString(R.string.login_view_error_empty_field), email.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The server's own error text is shown as it comes.
        login("anna@example.com", "wrong");
        assertEquals("The password is wrong", dialogText());

        ShadowDialog.reset();
        login("nobody@example.com", "drive123");
        // An unknown account is shown with the app's own string rather than the server's text.
        assertEquals(app.getString(R.string.login_view_user_not_found), dialogText());

        ShadowDialog.reset();
        // With no active network, the app reports the network error and stores no key.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        login("anna@example.com", "drive123");
        assertEquals(app.getString(R.string.ex_network), dialogText());
        assertNull(prefs.getString("auth.key", null));
    }

    @Test
    public void aFirstLoginChangesThePasswordBeforeTheMainScreen() {
        // The temporary password of a first login leads to the change screen, and no key is stored
        // until the change succeeds.
        ChangeActivity activity = AppHost.open(login("new@example.com", "temp1"), ChangeActivity.class);
        assertNull(prefs.getString("auth.key", null));
        ((EditText) activity.findViewById(R.id.change_view_old_password)).setText("temp1");
        ((EditText) activity.findViewById(R.id.change_view_new_password)).setText("abc");
        ((EditText) activity.findViewById(R.id.change_view_confirm_new_password)).setText("abc");
        shadowOf(activity).clickMenuItem(R.id.action_change_password_done);
        // The new password "abc" is refused with a toast and no request.
        assertEquals(app.getString(R.string.change_password_error_new_password), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.change_view_new_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.change_view_confirm_new_password)).setText("newpass2");
        shadowOf(activity).clickMenuItem(R.id.action_change_password_done);
        // A new password and a confirmation that differ are refused with their own toast.
        assertEquals(app.getString(R.string.change_password_error_new_confirm_different), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.change_view_confirm_new_password)).setText("newpass1");
        shadowOf(activity).clickMenuItem(R.id.action_change_password_done);
        // Once the change succeeds, the main screen opens directly and the device id is stored.
        next(activity, MainActivity.class);
        assertEquals(app.getString(R.string.change_password_has_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("device-new", prefs.getString(SharePreferencesModule.SP_DEVICE_ID, null));

        // the new password is the one the server now takes, and it is no longer a first login
        next(login("new@example.com", "newpass1"), MainActivity.class);
    }

    @Test
    public void aForgottenPasswordOpensItsPage() {
        // The login screen is built on its own here, outside AppHost's screen order, since only
        // the started intent matters.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_view_forgot).performClick();
        // ButterKnife takes clicks again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The forgotten-password link opens a web page through ACTION_VIEW rather than a screen of
        // the app.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://apps.insurer.example/registration-form.aspx", page.getDataString());
    }

    /**
     * Signs in, then opens the settings on their own and waits for the profile nickname that the
     * settings load from the server.
     */
    private SettingsActivity signedInSettings() {
        next(login("anna@example.com", "drive123"), MainActivity.class);
        SettingsActivity settings = AppHost.open(null, SettingsActivity.class, null);
        AppHost.await("the profile", () -> "Anna".equals(((TextView) settings.findViewById(R.id.setting_view_name)).getText().toString()));
        return settings;
    }

    @Test
    public void aPasswordChangedFromTheSettingsIsTheOneTheServerTakes() {
        SettingsActivity settings = signedInSettings();
        settings.findViewById(R.id.setting_view_change_pass).performClick();
        // The settings start the change screen, and AppHost.open takes that started intent.
        ChangeActivity activity = AppHost.open(settings, ChangeActivity.class);
        ((EditText) activity.findViewById(R.id.change_view_old_password)).setText("drive123");
        ((EditText) activity.findViewById(R.id.change_view_new_password)).setText("drive789");
        ((EditText) activity.findViewById(R.id.change_view_confirm_new_password)).setText("drive789");
        shadowOf(activity).clickMenuItem(R.id.action_change_password_done);
        // A change made from the settings finishes the screen and starts nothing, returning to the
        // settings instead of the main screen.
        AppHost.await("the change", activity::isFinishing);
        assertEquals(app.getString(R.string.change_password_has_successful), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The old password is now refused by the server.
        login("anna@example.com", "drive123");
        assertEquals("The password is wrong", dialogText());
    }

    /**
     * Logging out opens the login screen and clears both stored keys. It also turns the tracking
     * SDK's settings off and clears their device id.
     */
    private void assertLoggedOut(Activity activity) {
        next(activity, LoginActivity.class);
        assertNull(prefs.getString("auth.key", null));
        assertNull(prefs.getString(SharePreferencesModule.SP_DEVICE_ID, null));
        assertFalse(new SdkSettings(app).isSdkEnable());
        assertNull(new SdkSettings(app).getDeviceId());
    }

    @Test
    public void loggingOutClearsTheKeysAndOpensLogin() {
        SettingsActivity settings = signedInSettings();
        // The logout button alone triggers all the clearing that assertLoggedOut checks.
        settings.findViewById(R.id.setting_view_logout).performClick();
        assertLoggedOut(settings);
    }

    @Test
    public void aKeyTheServerNoLongerTakesLogsOut() {
        SettingsActivity settings = signedInSettings();
        // a login elsewhere replaces the key: the server's answer carries a 401 error
        String replaced = prefs.getString("auth.key", null);
        // A second login gets a fresh key; putting the first key back then makes the app use a key
        // the server has replaced.
        next(login("anna@example.com", "drive123"), MainActivity.class);
        prefs.edit().putString("auth.key", replaced).commit();
        // Any data call reaches the server with the stored key. The subscriber only triggers the
        // call, and the logout comes from the app's handling of the answer.
        app.component().dataServices().loadChallenges().subscribe(new TestSubscriber<>());
        assertLoggedOut(settings);
    }

    @Test
    public void aKeyTheServerNeverHandedOutLogsOut() {
        SettingsActivity settings = signedInSettings();
        // the server answers with HTTP 401
        prefs.edit().putString("auth.key", "made-up").commit();
        app.component().dataServices().loadChallenges().subscribe(new TestSubscriber<>());
        assertLoggedOut(settings);
    }
}
