/* Stand-in for Google Play services' geofence (see LocationServices): a circle to leave. */
package com.google.android.gms.location;

public final class Geofence {
    public static final int GEOFENCE_TRANSITION_EXIT = 2;
    public static final long NEVER_EXPIRE = -1L;

    final double latitude;
    final double longitude;
    final float radius;

    private Geofence(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;
        private float radius;

        /**
         * Request id, transition types and expiration are dropped here; the library's builder
         * keeps them and fails to build without a request id.
         */
        public Builder setRequestId(String requestId) {
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            return this;
        }

        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        public Geofence build() {
            return new Geofence(latitude, longitude, radius);
        }
    }
}
