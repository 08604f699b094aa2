/* Stand-in for Google Play services' recognition result (see ActivityRecognitionClient). */
package com.google.android.gms.location;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/**
 * Carries the activities in an intent as two int arrays matched by index, where Play services
 * stores one serialized result, so only intents built by toIntent are read back.
 */
public class ActivityRecognitionResult {
    private static final String TYPES = "activity_types";
    private static final String CONFIDENCES = "activity_confidences";

    private final List<DetectedActivity> activities;

    ActivityRecognitionResult(List<DetectedActivity> activities) {
        this.activities = activities;
    }

    Intent toIntent() {
        int[] types = new int[activities.size()];
        int[] confidences = new int[activities.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = activities.get(i).getType();
            confidences[i] = activities.get(i).getConfidence();
        }
        return new Intent().putExtra(TYPES, types).putExtra(CONFIDENCES, confidences);
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(TYPES);
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        if (!hasResult(intent)) return null;
        int[] types = intent.getIntArrayExtra(TYPES);
        int[] confidences = intent.getIntArrayExtra(CONFIDENCES);
        ArrayList<DetectedActivity> activities = new ArrayList<>();
        for (int i = 0; i < types.length; i++) activities.add(new DetectedActivity(types[i], confidences[i]));
        return new ActivityRecognitionResult(activities);
    }

    public List<DetectedActivity> getProbableActivities() {
        return activities;
    }
}
