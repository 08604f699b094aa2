/*
 * Runs the main screen against the local server after a real sign-in through the login screen. The
 * tests cover the drawer panels, opening a requested panel, the dashboard's statistics after a
 * recorded trip, the GPS and Wi-Fi info bar, offline handling, push messages and the permission
 * dialog. An SdkHost runs the tracking SDK alongside, and it is stopped before AppHost closes.
 * Panels are identified by the fragment AppHost.panel finds in the main screen's container.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerMenuScreen;
import com.pelnorix.flexidrive.fcm.MyFirebaseMessagingService;
import com.pelnorix.flexidrive.ui.models.Statistics;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.DashView;
import com.pelnorix.flexidrive.ui.panel.help.HelpFragment;
import com.pelnorix.flexidrive.ui.panel.rating.RatingFragment;
import com.pelnorix.flexidrive.ui.panel.rewards.RawardsFragment;
import com.pelnorix.flexidrive.ui.panel.trips.TripsFragment;
import com.pelnorix.flexidrive.ui.screens.challenge.ChallengeActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.main.MainActivityParams;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.pelnorix.raxelcore.services.firebase.NotificationChannels;
import com.pelnorix.v2.sdk.SdkHost;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.services.main.SdkService;
import com.pelnorix.v2.sdk.utils.permissions.PermissionsCodes;
import com.pelnorix.v2.sdk.utils.permissions.PermissionsDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.observers.TestSubscriber;

/** The main screen and its dashboard, signed in through the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private AppHost host;
    private SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stopAll();
        host.close();
    }

    /**
     * Picks a drawer entry and waits for its panel fragment, then checks that the drawer marks the
     * entry as checked.
     */
    private static void choose(MainActivity activity, int item, Class<?> expected) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(item, 0);
        AppHost.await(expected.getSimpleName(), () -> expected.isInstance(AppHost.panel(activity)));
        assertEquals(item, nav.getCheckedItem().getItemId());
    }

    @Test
    public void eachDrawerEntryOpensItsPanelAndTheHeaderShowsTheProfile() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        // Signing in lands on the dashboard panel.
        assertTrue(AppHost.panel(activity) instanceof DashFragment);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        TextView name = nav.getHeaderView(0).findViewById(R.id.nav_header_text);
        // The drawer header shows the nickname from the profile the server returns.
        AppHost.await("the nickname", () -> "Anna".equals(name.getText().toString()));

        choose(activity, R.id.nav_trips, TripsFragment.class);
        // The challenges entry opens the rating panel.
        choose(activity, R.id.nav_challenges, RatingFragment.class);
        choose(activity, R.id.nav_reward, RawardsFragment.class);
        choose(activity, R.id.nav_help, HelpFragment.class);
        choose(activity, R.id.nav_dashboard, DashFragment.class);

        activity.findViewById(R.id.drawer_layout_setting_btn).performClick();
        // The settings button in the drawer starts the settings screen rather than a panel.
        AppHost.next(activity, SettingsActivity.class);

        // the push token reached both servers
        JsonObject account = host.server.account("anna@example.com");
        // Signing in sends the push token to both the account and the chat device records.
        assertTrue(account.toString(), account.has("device") && account.has("chatDevice"));
    }

    @Test
    public void theMainScreenOpensThePanelItWasOpenedFor() {
        MainActivity signedIn = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        // An intent built with the rewards screen in its params.
        Intent intent = new MainActivity.Screen(MainActivityParams.create(DrawerMenuScreen.MY_REWARD, new Bundle()))
                .intent(RuntimeEnvironment.getApplication());
        // Opened over the signed-in screen with that intent, so the panel choice comes from the
        // intent alone.
        MainActivity activity = AppHost.open(signedIn, MainActivity.class, intent);
        AppHost.await("the rewards panel", () -> AppHost.panel(activity) instanceof RawardsFragment);
        assertEquals(R.id.nav_reward, ((NavigationView) activity.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        // The toolbar title follows the panel that opened.
        assertEquals(activity.getString(R.string.title_rewards), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** The dashboard's statistics page of the given type label, once it is there. */
    private static View page(DashView dash, int typeLabel) {
        // Only the pager's existing child views are searched, so this returns null until the page
        // is created.
        String type = dash.getContext().getString(typeLabel);
        for (int i = 0; i < dash.pager.getChildCount(); i++) {
            View page = dash.pager.getChildAt(i);
            TextView label = page.findViewById(R.id.statistics_view_type_label);
            if (label != null && type.equals(label.getText().toString())) return page;
        }
        return null;
    }

    private static String totalMileage(DashView dash) {
        View page = page(dash, R.string.statistics_label_mileage);
        // Null while the mileage page does not exist yet.
        return page == null ? null : ((TextView) page.findViewById(R.id.result_details_view_r_t_value)).getText().toString();
    }

    @Test
    public void theDashboardShowsTheWeeksOfAnUploadedTripAndItsRingsLeadToTheirPages() {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        // A second seeded account records and uploads one trip of about 0.24 km.
        AppHost.recordTrip(sdk);
        choose(activity, R.id.nav_trips, TripsFragment.class);
        // Leaving the dashboard and coming back makes it load the statistics again, now including
        // the uploaded trip.
        choose(activity, R.id.nav_dashboard, DashFragment.class);
        DashView dash = (DashView) AppHost.panel(activity).getView();
        // The 0.24 km trip shows as 0.2.
        AppHost.await("the statistics", () -> "0.2".equals(totalMileage(dash)));

        ViewGroup cards = activity.findViewById(R.id.summary_stat_challenges_container);
        // Three challenge cards. The second one starts its challenge screen, whose extras name the
        // challenge.
        assertEquals(3, cards.getChildCount());
        cards.getChildAt(1).performClick();
        Intent challenge = AppHost.next(activity, ChallengeActivity.class);
        assertTrue(challenge.getExtras().toString().contains("Long Distance"));
        // Runs the main looper once, so the next click is accepted.
        AppHost.await("clicks again", () -> true);

        activity.findViewById(R.id.summary_stat_view_mileage_progress).performClick();
        // The mileage ring leads to pager page 3.
        AppHost.await("the mileage page", () -> dash.pager.getCurrentItem() == 3);

        // on the manoeuvres page, the week selector shows each week's own period
        View manoeuvres = page(dash, R.string.statistics_label_maneuvers);
        TextView period = manoeuvres.findViewById(R.id.result_details_view_period);
        // The first-week selector's period is noted so that it can be compared with the second
        // week's.
        manoeuvres.findViewById(R.id.chart_view_first_week_progress).performClick();
        String first = period.getText().toString();
        AppHost.await("clicks again", () -> true);
        manoeuvres.findViewById(R.id.chart_view_second_week_progress).performClick();
        assertFalse(first.equals(period.getText().toString()));
        // Back returns to the first page, then closes the screen
        activity.onBackPressed();
        // The first back press returns the pager to page 0. The second finishes the screen.
        assertEquals(0, dash.pager.getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // a plan that offers a discount loads it too
        TestSubscriber<Statistics> statistics = new TestSubscriber<>();
        // Reads the statistics directly from the data services to check the discount this
        // account's plan carries.
        App.get(activity).component().dataServices().loadStatistics().subscribe(statistics);
        statistics.awaitTerminalEvent();
        assertEquals(8, statistics.getOnNextEvents().get(0).discount.discount, 0);
    }

    @Test
    public void theInfoBarFollowsGpsAndWifiAndTimesTheTrip() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        TextView error = activity.findViewById(R.id.info_view_error);
        TextView timer = activity.findViewById(R.id.info_view_msg);
        assertEquals(View.GONE, error.getVisibility());

        // GPS is turned off in the SDK's location manager, and the change is announced with the
        // broadcast the info bar listens for.
        shadowOf(sdk.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        AppHost.await("the GPS message", () -> activity.getString(R.string.info_view_gps_disabled_error).equals(error.getText().toString()));
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        // With both GPS and Wi-Fi off, the bar shows the Wi-Fi message.
        AppHost.await("the Wi-Fi message", () -> activity.getString(R.string.info_view_wifi_disabled_error).equals(error.getText().toString()));
        shadowOf(sdk.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // Once both are back on, the bar hides.
        AppHost.await("no message", () -> error.getVisibility() == View.GONE);

        assertTrue(TrackingApi.getInstance().startTracking());
        // A running trip shows a timer that is still within its first ten seconds.
        sdk.await("the timer", () -> timer.getVisibility() == View.VISIBLE && timer.getText().toString().matches(".* 00:00:0\\d"));
        assertTrue(TrackingApi.getInstance().stopTracking());
        sdk.await("the timer to stop", () -> timer.getVisibility() == View.GONE);
    }

    @Test
    public void anOfflineDashboardShowsTheNetworkMessageAndItsRetryLoads() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Leaving the dashboard and coming back makes it load again, now without a network.
        choose(activity, R.id.nav_trips, TripsFragment.class);
        choose(activity, R.id.nav_dashboard, DashFragment.class);
        DashView dash = (DashView) AppHost.panel(activity).getView();
        AppHost.await("the message", () -> dash.getDisplayedChildId() == R.id.dash_view_message);
        TextView text = dash.findViewById(R.id.message_view_text);
        assertEquals(activity.getString(R.string.ex_network), text.getText().toString());

        // The network is back, so the retry loads the content with its statistics.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dash.findViewById(R.id.message_view_refresh).performClick();
        AppHost.await("the statistics", () -> dash.getDisplayedChildId() == R.id.dash_view_content && totalMileage(dash) != null);
    }

    @Test
    public void aPushMessageOpensItsScreenAndANewTokenReachesBothServers() {
        AppHost.signedIn(sdk, "anna@example.com", "drive123");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        // Pairs each push type with the drawer screen it should open.
        String[][] cases = {{"new_reward", "MY_REWARD"}, {"new_track_synchronized", "TRIPS"}, {"new_challenge", "CHALLENGES"},
                {"challenge_has_ended", "CHALLENGES"}, {"final_rating", "DASHBOARD"}, {"shc_new_msg", "DASHBOARD"}};
        for (String[] c : cases) {
            Map<String, String> data = new HashMap<>();
            data.put("type", c[0]);
            data.put("title", "FlexiDrive");
            data.put("body", c[0]);
            // The body is set to the type, so each notification can be found by its text below.
            service.onMessageReceived(new RemoteMessage(data));
        }
        // each notification opens its own type's panel, whatever came after it
        for (String[] c : cases) {
            Notification shown = shadowOf(notifications).getAllNotifications().stream()
                    .filter(n -> c[0].equals(shadowOf(n).getContentText().toString())).findFirst().get();
            assertEquals(NotificationChannels.NOTIFICATION_SERVICES_CHANNEL, shown.getChannelId());
            // The notification's pending intent opens MainActivity, with params naming the panel.
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
            MainActivityParams params = opens.getParcelableExtra(MainActivity.BF_PARAMS);
            assertEquals(c[0], DrawerMenuScreen.valueOf(c[1]), params.screen);
        }

        // A new token is sent again to both the account's device record and its chat device
        // record.
        service.onNewToken("token-2");
        AppHost.await("the token on both servers", () -> {
            JsonObject account = host.server.account("anna@example.com");
            return account.has("chatDevice") && account.toString().contains("token-2")
                    && account.getAsJsonObject("chatDevice").toString().contains("token-2");
        });
    }

    @Test
    public void missingPermissionsAreAskedForBeforeTheSdkStarts() {
        // The storage permissions are denied before the main screen opens, so it must ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = AppHost.open(AppHost.login("anna@example.com", "drive123"), MainActivity.class);
        PermissionsDialogFragment dialog = (PermissionsDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionsDialogFragment.PERMISSION_FRAGMENT_TAG);
        // The permission dialog's buttons come from the tracking library's own resources.
        Button storage = dialog.getView().findViewById(com.pelnorix.android.tracking.R.id.telematicsDialogButtonStorage);
        Button location = dialog.getView().findViewById(com.pelnorix.android.tracking.R.id.telematicsDialogButtonLocation);
        // Index 2 is the right-hand compound drawable. Storage shows its request icon, while
        // location, already granted, shows the OK icon.
        assertEquals(com.pelnorix.android.tracking.R.drawable.ic_telematics_storage, shadowOf(storage.getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(com.pelnorix.android.tracking.R.drawable.ic_telematics_ok, shadowOf(location.getCompoundDrawables()[2]).getCreatedFromResId());
        // The SDK does not start while a permission is missing.
        assertNull(sdk.service(SdkService.class));

        storage.performClick();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The grant is made in the application first, then the result is handed to the dialog
        // under the storage request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        dialog.onRequestPermissionsResult(PermissionsCodes.REQUEST_CODE_ASK_STORAGE_PERMISSIONS, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(com.pelnorix.android.tracking.R.drawable.ic_telematics_ok, shadowOf(storage.getCompoundDrawables()[2]).getCreatedFromResId());
        // With every permission granted, the SDK service starts.
        sdk.await("the SDK service", () -> sdk.service(SdkService.class) != null);
    }
}
