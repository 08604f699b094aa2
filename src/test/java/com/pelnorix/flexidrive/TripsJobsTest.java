package com.pelnorix.flexidrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;
import com.pelnorix.v2.sdk.SdkHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    private RecyclerView openTrips(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_trips, 0);
        AppHost.await("the trips panel", () -> activity.findViewById(R.id.trips_view_list) != null);
        return activity.findViewById(R.id.trips_view_list);
    }

    @Test
    public void aTripTheSdkRecordsIsUploadedAndListed() {
        MainActivity activity = AppHost.signedIn(sdk, "ben@example.com", "drive456");
        AppHost.recordTrip(sdk);
        RecyclerView list = openTrips(activity);
        AppHost.await("the trip in the list", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView distance = list.getChildAt(0).findViewById(R.id.trip_parent_item_view_distance);
        assertTrue(distance.getText().toString(), distance.getText().toString().startsWith("0.24"));
    }
}
