/* Stand-in for the map SDK's polyline (see GeoCoordinate). */
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

public class GeoPolyline {
    private final List<GeoCoordinate> points;

    public GeoPolyline(List<GeoCoordinate> points) {
        this.points = new ArrayList<>(points);
    }

    public GeoBoundingBox getBoundingBox() {
        double north = -90, south = 90, west = 180, east = -180;
        for (GeoCoordinate point : points) {
            north = Math.max(north, point.getLatitude());
            south = Math.min(south, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new GeoBoundingBox(new GeoCoordinate(north, west), new GeoCoordinate(south, east));
    }
}
