/*
 * The GPS provider's location updates, shared by the stand-in's clients (see LocationServices):
 * each key's listener is registered once and removed by the same key.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

final class GpsUpdates {
    private static final Map<Object, android.location.LocationListener> LISTENERS = new HashMap<>();

    private GpsUpdates() {
    }

    @SuppressLint("MissingPermission")
    static synchronized void request(Context context, Object key, long intervalMs, float minMeters,
                                     android.location.LocationListener listener, Looper looper) {
        remove(context, key);
        // A null looper delivers updates on the main thread here, while Play services uses the
        // calling thread's looper instead.
        manager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, minMeters, listener,
                looper != null ? looper : Looper.getMainLooper());
        LISTENERS.put(key, listener);
    }

    static synchronized void remove(Context context, Object key) {
        android.location.LocationListener listener = LISTENERS.remove(key);
        if (listener != null) manager(context).removeUpdates(listener);
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
