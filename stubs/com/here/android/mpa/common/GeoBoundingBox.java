/* Stand-in for the map SDK's bounding box (see GeoCoordinate). */
package com.here.android.mpa.common;

public class GeoBoundingBox {
    private GeoCoordinate topLeft;
    private GeoCoordinate bottomRight;

    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    /** Grows the box by the given width and height, in metres, about its centre. */
    public boolean expand(float widthMeters, float heightMeters) {
        double dLat = heightMeters / 2 / 111_320.0;
        double dLon = widthMeters / 2 / (111_320.0 * Math.cos(Math.toRadians((topLeft.getLatitude() + bottomRight.getLatitude()) / 2)));
        topLeft = new GeoCoordinate(topLeft.getLatitude() + dLat, topLeft.getLongitude() - dLon);
        bottomRight = new GeoCoordinate(bottomRight.getLatitude() - dLat, bottomRight.getLongitude() + dLon);
        return true;
    }

    public GeoCoordinate getTopLeft() {
        return topLeft;
    }

    public GeoCoordinate getBottomRight() {
        return bottomRight;
    }

    public GeoCoordinate getCenter() {
        return new GeoCoordinate((topLeft.getLatitude() + bottomRight.getLatitude()) / 2, (topLeft.getLongitude() + bottomRight.getLongitude()) / 2);
    }

    public double getWidth() {
        return bottomRight.getLongitude() - topLeft.getLongitude();
    }

    public double getHeight() {
        return topLeft.getLatitude() - bottomRight.getLatitude();
    }

    public boolean isEmpty() {
        return getWidth() <= 0 || getHeight() <= 0;
    }

    public boolean intersects(GeoBoundingBox other) {
        return other.topLeft.getLongitude() <= bottomRight.getLongitude() && other.bottomRight.getLongitude() >= topLeft.getLongitude()
                && other.bottomRight.getLatitude() <= topLeft.getLatitude() && other.topLeft.getLatitude() >= bottomRight.getLatitude();
    }

    public boolean contains(GeoBoundingBox other) {
        return other.topLeft.getLongitude() >= topLeft.getLongitude() && other.bottomRight.getLongitude() <= bottomRight.getLongitude()
                && other.topLeft.getLatitude() <= topLeft.getLatitude() && other.bottomRight.getLatitude() >= bottomRight.getLatitude();
    }
}
