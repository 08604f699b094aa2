/*
 * Stand-in for the map SDK's coordinate (the SDK is proprietary and no registry serves it; see
 * the README). The map stand-in keeps what the app puts on the map, and draws nothing.
 */
package com.here.android.mpa.common;

public class GeoCoordinate {
    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoCoordinate(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public GeoCoordinate(double latitude, double longitude) {
        this(latitude, longitude, 0);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
