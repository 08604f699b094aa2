/*
 * Stand-in for Google Play services' geofencing client (see LocationServices): a GPS location
 * outside a geofence that the previous location was inside sends the pending intent.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import com.google.android.gms.tasks.Task;

public class GeofencingClient {
    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Sends the intent with no extras and only on leaving a fence, unlike Play services, whose
     * broadcast carries the transition and the triggering geofences.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        boolean[] inside = new boolean[request.geofences.size()];
        java.util.Arrays.fill(inside, true);
        GpsUpdates.request(context, pendingIntent, 0, 0, location -> {
            for (int i = 0; i < inside.length; i++) {
                Geofence fence = request.geofences.get(i);
                float[] meters = new float[1];
                Location.distanceBetween(fence.latitude, fence.longitude, location.getLatitude(), location.getLongitude(), meters);
                boolean now = meters[0] <= fence.radius;
                if (inside[i] && !now) send(pendingIntent);
                inside[i] = now;
            }
        }, null);
        return Task.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        GpsUpdates.remove(context, pendingIntent);
        return Task.forResult(null);
    }

    private static void send(PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException ignored) {
            // a cancelled intent has no one to tell
        }
    }
}
