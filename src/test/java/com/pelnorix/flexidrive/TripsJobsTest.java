/*
 * Tests the trips panel and the trip screen with a trip that AppHost.recordTrip has the SDK record
 * and upload to the server behind AppHost. Each test signs in through SdkHost, records the trip
 * and reaches it through three helpers. openTrips selects the drawer item and waits for the list.
 * firstRow waits for exactly one item and lays the list out. openFirstTrip opens the trip screen
 * from the row's button and waits until it shows a distance or another child. Other tests change
 * the trip's origin through the toolbar dialog against a live and a closed server, and cover an
 * empty list and a trip screen without a device id.
 */
package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.here.android.mpa.mapping.MapFragment;
import com.here.android.mpa.mapping.MapMarker;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapPolyline;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.ui.panel.trips.TripsView;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.pelnorix.flexidrive.ui.screens.trip.TripActivity;
import com.pelnorix.v2.sdk.SdkHost;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.server.model.Locale;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trips jobs, from a trip that the SDK, as the app starts it, records and uploads to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TripsJobsTest {
    /**
     * Gives the account records through host.server, which a test can also close to make requests
     * fail.
     */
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

    private static RecyclerView openTrips(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_trips, 0);
        // The panel's views appear only after the menu action is handled, so the list is polled
        // for by id.
        AppHost.await("the trips panel", () -> activity.findViewById(R.id.trips_view_list) != null);
        return activity.findViewById(R.id.trips_view_list);
    }

    private static View firstRow(RecyclerView list) {
        // Requires exactly one item, so an account with more trips would wait here until the
        // timeout.
        AppHost.await("the trip in the list", () -> list.getAdapter().getItemCount() == 1);
        // Rows exist only after layout, so the list is laid out first. Child 0 is the top row.
        return AppHost.laidOut(list).getChildAt(0);
    }

    /** The trip screen of the trip listed first, as the row's "more" opens it. */
    private static TripActivity openFirstTrip(MainActivity activity) {
        View row = firstRow(openTrips(activity));
        row.findViewById(R.id.trip_child_item_button).performClick();
        TripActivity screen = AppHost.open(activity, TripActivity.class);
        BetterViewAnimator view = screen.findViewById(R.id.trip_view);
        // Finishes either when the content child shows a non-empty distance or when the animator
        // shows any other child, such as the error view. Callers check which one it was.
        AppHost.await("the trip", () -> view.getDisplayedChildId() != R.id.trip_view_content
                || !((TextView) screen.findViewById(R.id.trip_view_distance)).getText().toString().isEmpty());
        return screen;
    }

    @Test
    public void aTripTheSdkRecordsIsUploadedAndListed() {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        AppHost.recordTrip(sdk);
        View row = firstRow(openTrips(activity));
        TextView distance = row.findViewById(R.id.trip_parent_item_view_distance);
        // A prefix match leaves the later digits free, and the actual text is the failure message.
        assertTrue(distance.getText().toString(), distance.getText().toString().startsWith("0.24"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.trip_item_view_header).getVisibility());
        // The passenger logo stays hidden until the trip's origin is changed.
        assertEquals(View.GONE, row.findViewById(R.id.trip_item_view_pass_logo).getVisibility());

        // a tap shows the addresses
        assertEquals(View.GONE, row.findViewById(R.id.trip_child_item_view).getVisibility());
        // A tap on the parent row expands the child view with the addresses, which shows
        // asynchronously.
        row.findViewById(R.id.trip_parent_item_view).performClick();
        AppHost.await("the addresses", () -> row.findViewById(R.id.trip_child_item_view).getVisibility() == View.VISIBLE);
        // The start point is shown as coordinates with five decimals, not as a street address.
        assertEquals("1.30000, 103.80000", ((TextView) row.findViewById(R.id.trip_child_item_point_start_date)).getText().toString());
    }

    @Test
    public void theTripScreenShowsTheTripAndDrawsItsRoute() {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        AppHost.recordTrip(sdk);
        TripActivity trip = openFirstTrip(activity);
        // The trip screen rounds the distance to one decimal, where the list row above showed it
        // starting 0.24.
        assertEquals("0.2", ((TextView) trip.findViewById(R.id.trip_view_distance)).getText().toString());
        assertEquals("1.30220, 103.80000", ((TextView) trip.findViewById(R.id.trip_view_end_address)).getText().toString());
        assertEquals("0", ((TextView) trip.findViewById(R.id.trip_view_statistic_braking)).getText().toString());

        MapFragment map = (MapFragment) trip.getFragmentManager().findFragmentById(R.id.trip_view_map);
        List<MapObject> objects = map.getMap().getMapObjects();
        // The route is drawn as separate polyline objects on the map, counted here by type.
        assertEquals(11, objects.stream().filter(o -> o instanceof MapPolyline).count());
        // A, B and the acceleration's alert
        assertEquals(3, objects.stream().filter(o -> o instanceof MapMarker).count());
        // The acceleration count matches the single alert marker counted just above.
        assertEquals("1", ((TextView) trip.findViewById(R.id.trip_view_statistic_acceleration)).getText().toString());

    }

    private static void changeOrigin(TripActivity trip) {
        Toolbar toolbar = trip.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the item was handled, and the dialog it
        // opened is taken as the latest dialog.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_wheel, 0));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(trip.getString(R.string.trip_details_change_origin_title), dialog.getContentView().getText().toString());
        // The negative button is the answer that asks the server to change the trip's origin.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
    }

    @Test
    public void aTripWhoseDriverWasSomeoneElseIsMarkedInTheList() throws Exception {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        AppHost.recordTrip(sdk);
        TripActivity trip = openFirstTrip(activity);
        // asked for after the screen went off and on, the change goes through
        AppHost.leaveAndReturn(trip);
        changeOrigin(trip);
        String success = trip.getString(R.string.trip_details_change_origin_result_success);
        AppHost.await("the toast", () -> success.equals(ShadowToast.getTextOfLatestToast()));
        Toolbar toolbar = trip.findViewById(R.id.toolbar);
        // After a successful change the toolbar hides its menu items, so the change cannot be
        // asked for twice.
        assertFalse(toolbar.getMenu().hasVisibleItems());
        // "No, I was not": the origin that the server's dictionary lists first
        String id = trip.getIntent().getStringExtra(TripActivity.Screen.BF_TRIP_ID);
        // Read straight from the SDK, which checks that the change reached the server's record of
        // the trip.
        assertEquals("Passenger", TrackingApi.getInstance().getTrackDetails(id, Locale.EN).getOriginalCode());

        AppHost.back(trip, activity);
        RecyclerView list = activity.findViewById(R.id.trips_view_list);
        // Pulls to refresh, so the list reloads from the server.
        AppHost.pull(activity.findViewById(R.id.trips_view_swipe));
        AppHost.await("the passenger badge", () -> {
            // firstRow runs inside the condition so each poll reads the current row, since a
            // refresh can rebind the row views.
            View row = firstRow(list);
            return row.findViewById(R.id.trip_item_view_pass_logo).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void afterSigningInATripsDetailsOpenAndBackOnTheMainScreenItsSettings() {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        AppHost.recordTrip(sdk);
        TripActivity trip = openFirstTrip(activity);
        AppHost.back(trip, activity);
        // An always-true wait used as a pause before the next click.
        AppHost.await("clicks again", () -> true);
        activity.findViewById(R.id.drawer_layout_setting_btn).performClick();
        AppHost.open(activity, SettingsActivity.class);
    }

    @Test
    public void aChangeTheServerDoesNotTakeShowsTheFailure() {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        AppHost.recordTrip(sdk);
        TripActivity trip = openFirstTrip(activity);
        // The server is closed before the dialog, so the change request fails and the failure
        // toast must appear.
        host.server.close();
        changeOrigin(trip);
        String fail = trip.getString(R.string.trip_details_change_origin_result_fail);
        AppHost.await("the toast", () -> fail.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noTripsShowTheEmptyViewAndATripWithoutADeviceIdTheErrorView() {
        MainActivity activity = AppHost.signedIn(sdk, "anna@example.com", "drive123");
        openTrips(activity);
        // TripsView is reached as the grandparent of the swipe layout, so this depends on that
        // nesting in the layout.
        TripsView trips = (TripsView) activity.findViewById(R.id.trips_view_swipe).getParent().getParent();
        // This account has no trips, so the animator must switch to the empty child.
        AppHost.await("the empty view", () -> trips.getDisplayedChildId() == R.id.trips_view_empty);

        // without a device id, a trip screen shows its error view
        TrackingApi.getInstance().clearDeviceID();
        // The trip id is arbitrary; with the device id cleared, the screen is expected to show its
        // error view.
        TripActivity trip = AppHost.open(activity, TripActivity.class, new TripActivity.Screen("any").intent(activity));
        BetterViewAnimator view = trip.findViewById(R.id.trip_view);
        AppHost.await("the trip's error view", () -> view.getDisplayedChildId() == R.id.trip_view_error);
        View error = trip.findViewById(R.id.trip_view_error);
        assertTrue(error.isShown());
        assertFalse(AppHost.find(error, TextView.class).getText().toString().isEmpty());
        // find returns null when the subtree holds no Button, which is what this asserts.
        assertNull("the error view has no dead button", AppHost.find(error, Button.class));
    }
}
