/* Stand-in for Google Play services' fused location client (see LocationServices). */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import java.util.Collections;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest location that the GPS or network provider knows. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        LocationManager manager = GpsUpdates.manager(context);
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return Task.forResult(gps == null || (network != null && network.getTime() > gps.getTime()) ? network : gps);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // Only the fastest interval and smallest displacement are passed on; the request's
        // interval and priority are ignored, while the fused provider honours them.
        GpsUpdates.request(context, callback, request.getFastestInterval(), request.getSmallestDisplacement(),
                location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))), looper);
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        GpsUpdates.remove(context, callback);
        return Task.forResult(null);
    }
}
