/*
 * Stand-in for Google Play services' location, activity recognition and geofencing API, a device
 * service that can't run here (see the README). Called members only. Every client hands on to
 * android.location.LocationManager's GPS provider: the locations it reports reach the location
 * callbacks, and the activity and geofence clients work out activities and geofence exits from
 * them.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
