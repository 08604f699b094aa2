/*
 * Stand-in for Google Play services' location settings states (see LocationServices): whether
 * the GPS and network providers exist and are switched on.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

public final class LocationSettingsStates {
    private static final String GPS = "gps_usable";
    private static final String NETWORK = "network_usable";
    private final boolean gpsUsable;
    private final boolean networkUsable;

    private LocationSettingsStates(boolean gpsUsable, boolean networkUsable) {
        this.gpsUsable = gpsUsable;
        this.networkUsable = networkUsable;
    }

    static LocationSettingsStates of(Context context) {
        LocationManager manager = GpsUpdates.manager(context);
        return new LocationSettingsStates(manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The states a settings screen answered with; a screen that answered nothing leaves both unusable. */
    public static LocationSettingsStates fromIntent(Intent intent) {
        return new LocationSettingsStates(intent != null && intent.getBooleanExtra(GPS, false),
                intent != null && intent.getBooleanExtra(NETWORK, false));
    }

    public boolean isGpsPresent() {
        // Always true here; Play services reports whether the device has a GPS receiver at all.
        return true;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationPresent() {
        // Also fixed at true, whatever the device has.
        return true;
    }

    public boolean isNetworkLocationUsable() {
        return networkUsable;
    }
}
