/*
 * Stand-in for Google Play services' settings client (see LocationServices): the settings pass
 * while the GPS provider is on; otherwise the failure resolves to the system's location settings.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationSettingsStates states = LocationSettingsStates.of(context);
        // Ignores the request and checks only GPS, where Play services weighs what the request's
        // priority needs.
        if (states.isGpsUsable()) return Task.forResult(new LocationSettingsResponse(states));
        return Task.forException(new ResolvableApiException("GPS is off",
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
