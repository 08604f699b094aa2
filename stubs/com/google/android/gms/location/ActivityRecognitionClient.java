/*
 * Stand-in for Google Play services' activity recognition client (see LocationServices): the
 * activity is worked out from the speed of each GPS location, and sent to the pending intent as
 * a recognition result.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionClient {
    /** m/s: slower is still, faster than WALKING_SPEED is driving, in between on foot. */
    static final float STILL_SPEED = 0.5f;
    static final float WALKING_SPEED = 3f;

    private final Context context;

    ActivityRecognitionClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> requestActivityUpdates(long detectionIntervalMillis, PendingIntent pendingIntent) {
        GpsUpdates.request(context, pendingIntent, detectionIntervalMillis, 0, location -> {
            try {
                pendingIntent.send(context, 0, new ActivityRecognitionResult(detect(location)).toIntent());
            } catch (PendingIntent.CanceledException ignored) {
                // a cancelled intent has no one to tell
            }
        }, null);
        return Task.forResult(null);
    }

    public Task<Void> removeActivityUpdates(PendingIntent pendingIntent) {
        GpsUpdates.remove(context, pendingIntent);
        return Task.forResult(null);
    }

    static List<DetectedActivity> detect(Location location) {
        // A location without speed counts as 0 m/s and is reported as STILL.
        float speed = location.hasSpeed() ? location.getSpeed() : 0f;
        List<DetectedActivity> activities = new ArrayList<>();
        if (speed < STILL_SPEED) {
            activities.add(new DetectedActivity(DetectedActivity.STILL, 100));
        } else if (speed < WALKING_SPEED) {
            activities.add(new DetectedActivity(DetectedActivity.ON_FOOT, 100));
            activities.add(new DetectedActivity(DetectedActivity.WALKING, 100));
        } else {
            activities.add(new DetectedActivity(DetectedActivity.IN_VEHICLE, 100));
        }
        return activities;
    }
}
