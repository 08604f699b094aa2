/* Stand-in for the map SDK's common types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.common;

import java.util.Date;

public class GeoPosition {
    private final GeoCoordinate coordinate;
    private final float latitudeAccuracy;
    private final float longitudeAccuracy;

    public GeoPosition(GeoCoordinate coordinate, double speed, double heading, float latitudeAccuracy, float longitudeAccuracy,
                       float altitudeAccuracy, Date timestamp, String provider) {
        this.coordinate = coordinate;
        this.latitudeAccuracy = latitudeAccuracy;
        this.longitudeAccuracy = longitudeAccuracy;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public float getLatitudeAccuracy() {
        return latitudeAccuracy;
    }

    public float getLongitudeAccuracy() {
        return longitudeAccuracy;
    }
}
