/* Stand-in for Google Play services' activity transition (see ActivityRecognitionClient). */
package com.google.android.gms.location;

public final class ActivityTransition {
    public static final int ACTIVITY_TRANSITION_ENTER = 0;

    private ActivityTransition() {
    }

    public static final class Builder {
        /**
         * Both setters ignore their values, unlike the library's builder.
         */
        public Builder setActivityType(int activityType) {
            return this;
        }

        public Builder setActivityTransition(int transition) {
            return this;
        }

        public ActivityTransition build() {
            return new ActivityTransition();
        }
    }
}
