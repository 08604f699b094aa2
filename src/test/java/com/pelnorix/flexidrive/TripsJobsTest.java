package com.pelnorix.flexidrive;

import static com.pelnorix.flexidrive.AppHost.login;
import static com.pelnorix.flexidrive.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.v2.sdk.SdkHost;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.model.database.Database;
import com.pelnorix.v2.sdk.model.database.dao.TrackDao;
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao;
import com.pelnorix.v2.sdk.services.main.SdkService;
import com.pelnorix.v2.sdk.services.main.tracking.TrackService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trips jobs, from a trip that the SDK, as the app starts it, records and uploads to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TripsJobsTest {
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

    /** Signed in through the login screen; the main screen enables the SDK. */
    private MainActivity signedIn(String email, String password) {
        Intent main = next(login(email, password), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        sdk.await("the SDK service", () -> sdk.service(SdkService.class) != null);
        return activity;
    }

    private void recordTrip() {
        TrackingApi api = TrackingApi.getInstance();
        assertTrue(api.startTracking());
        sdk.await("the track service", () -> sdk.service(TrackService.class) != null);
        TrackSamplesDao samples = new TrackSamplesDao(new Database(sdk.getApp()));
        long start = System.currentTimeMillis() - 60_000;
        for (int i = 0; i < 12; i++) {
            int count = i + 1;
            sdk.feed(1.30 + i * 0.0002, 103.80, 15f, 0f, start + i * 1000);
            sdk.await("the fix", () -> samples.count() == count);
        }
        assertTrue(api.stopTracking());
        TrackDao tracks = new TrackDao(new Database(sdk.getApp()));
        sdk.await("the upload", () -> tracks.selectAllUnsentTracks().length == 0 && tracks.selectRunningTracks().length == 0);
    }

    private RecyclerView openTrips(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_trips, 0);
        AppHost.await("the trips panel", () -> activity.findViewById(R.id.trips_view_list) != null);
        return activity.findViewById(R.id.trips_view_list);
    }

    @Test
    public void aTripTheSdkRecordsIsUploadedAndListed() {
        MainActivity activity = signedIn("ben@example.com", "drive456");
        recordTrip();
        RecyclerView list = openTrips(activity);
        AppHost.await("the trip in the list", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView distance = list.getChildAt(0).findViewById(R.id.trip_parent_item_view_distance);
        assertTrue(distance.getText().toString(), distance.getText().toString().startsWith("0.24"));
    }
}
