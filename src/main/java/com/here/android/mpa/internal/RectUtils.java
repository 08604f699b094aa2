/*
 * Converts between geographic coordinates and a normalized Mercator square where x and y run from
 * 0 to 1, with longitude -180 at x 0 and the northern limit at y 0. Tile bounds, bounding-box
 * tests, great-circle distances and clamps build on it. The unit conversions pin out-of-range
 * input to the square's edges rather than failing.
 */
package com.here.android.mpa.internal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPosition;

import java.util.Date;

public class RectUtils {

    public static GeoPosition toGeoPosition(Location location) {
        // Speed, bearing and provider come from the Location, and its accuracy fills all three
        // accuracy arguments. The timestamp is the time of conversion, not the fix time.
        GeoPosition geoPosition = new GeoPosition(new GeoCoordinate(location.getLatitude(), location.getLongitude(), location.getAltitude()), location.getSpeed(), location.getBearing(), location.getAccuracy(), location.getAccuracy(), location.getAccuracy(), new Date(), location.getProvider());

        return geoPosition;
    }

    public static GeoCoordinate fromNormalized(double x, double y) {
        return new GeoCoordinate(unitToLat(y), unitToLon(x));
    }

    public static double toNormalizedX(GeoCoordinate coordinate) {
        return lonToUnit(coordinate.getLongitude());
    }

    public static double toNormalizedY(GeoCoordinate coordinate) {
        return latToUnit(coordinate.getLatitude());
    }

    public static boolean intersectsBox(GeoBoundingBox first, GeoBoundingBox second) {
        // Null on either side yields false. Besides overlap, containment in either direction also
        // counts.
        return (first != null) && (second != null) && ((first.intersects(second)) || (first.contains(second)) || (second.contains(first)));
    }

    public static RectF toRectF(GeoBoundingBox box) {
        // The top-left corner supplies left and top. Because northern latitudes map to smaller y,
        // top is less than bottom for a normal box.
        return new RectF((float) toNormalizedX(box.getTopLeft()), (float) toNormalizedY(box.getTopLeft()), (float) toNormalizedX(box.getBottomRight()), (float) toNormalizedY(box.getBottomRight()));
    }

    public static double latToUnit(double latitude) {
        // Maps Mercator y from -pi..pi to 0..1 with north at 0: latitude 0 gives (pi - 0)/(2pi) =
        // 0.5.
        return (Math.PI - latToMercator(latitude)) / (2 * Math.PI);
    }

    public static double unitToLat(double unit) {
        // Outside 0..1 the result is pinned to the Mercator latitude limits. Inside, unit 0.5
        // gives atan(sinh 0) = 0 degrees.
        if (unit > 1.0D) {
            return -85.05112878D;
        }
        if (unit < 0.0D) {
            return 85.05112878D;
        }
        return Math.atan(Math.sinh(2 * Math.PI * (0.5D - unit))) * 180.0D / Math.PI;
    }

    public static double latToMercator(double latitude) {
        // At 85.05112878 degrees the Mercator y reaches pi, so anything beyond is clamped to plus
        // or minus pi.
        if (latitude >= 85.05112878D) {
            return Math.PI;
        }
        if (latitude <= -85.05112878D) {
            return -Math.PI;
        }
        double sinLatitude = Math.sin(Math.PI * latitude / 180.0D);
        return Math.log((1.0D + sinLatitude) / (1.0D - sinLatitude)) / 2.0D;
    }

    public static GeoBoundingBox tileBounds(int tileX, int tileY, int zoom, GeoBoundingBox box) {
        // At zoom z there are 2^z tiles per side. For zoom 1, tile (1, 0) gives units 0.5 and 0
        // with size 0.5, so top-left is about 85.05, 0 and bottom-right is 0, 180.
        int tiles = (int) Math.pow(2.0D, zoom);

        float unitX = tileX / (float) tiles;
        float unitY = tileY / (float) tiles;

        double tileSize = 1.0D / tiles;
        if (box == null) {
            GeoCoordinate topLeft = fromNormalized(unitX, unitY);

            GeoCoordinate bottomRight = fromNormalized(unitX + tileSize, unitY + tileSize);

            return new GeoBoundingBox(topLeft, bottomRight);
        }
        double latitude = unitToLat(unitY);
        double longitude = unitToLon(unitX);

        GeoCoordinate topLeft = new GeoCoordinate(latitude, longitude);

        latitude = unitToLat(unitY + tileSize);
        longitude = unitToLon(unitX + tileSize);

        GeoCoordinate bottomRight = new GeoCoordinate(latitude, longitude);

        return new GeoBoundingBox(topLeft, bottomRight);
    }

    public static boolean isEmptyRect(Rect rect) {
        return (rect.left == 0) && (rect.right == 0) && (rect.top == 0) && (rect.bottom == 0);
    }

    /**
     * Haversine formula giving the central angle in radians; min keeps rounding from pushing the
     * asin argument above 1.
     */
    public static double greatCircleAngle(double lat1, double lon1, double lat2, double lon2) {
        double d1 = Math.toRadians(lat1);
        double d2 = Math.toRadians(lon1);
        double d3 = Math.toRadians(lat2);
        double d4 = Math.toRadians(lon2);
        double d5 = Math.sin((d1 - d3) / 2.0D);
        double d6 = Math.sin((d2 - d4) / 2.0D);
        double d7 = Math.cos(d1) * Math.cos(d3) * d6 * d6;

        return 2.0D * Math.asin(Math.min(1.0D, Math.sqrt(d5 * d5 + d7)));
    }

    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // Out-of-range degrees give -1. Otherwise the angle is scaled by a radius of 6371000 m, so
        // 0,0 to 0,90 is about 10007543 m.
        if ((Math.abs(lat1) > 90.0D) || (Math.abs(lon1) > 180.0D) || (Math.abs(lat2) > 90.0D) || (Math.abs(lon2) > 180.0D)) {
            return -1.0D;
        }
        return 6371000.0D * greatCircleAngle(lat1, lon1, lat2, lon2);
    }

    public static double clampDouble(double value, double min, double max) {
        // When min exceeds max, the result is min; clampDouble(15, 0, 10) is 10.
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    static int tileIndexForZoom(double zoom, int size) {
        // Computes 2^zoom times size, truncated to int and clamped to the bounds ScaleCalculator
        // gives for that size; zoom 2 with size 256 gives 1024 before clamping.
        int i = (int) (Math.pow(2.0D, zoom) * size);
        int j = ScaleCalculator.getMin(size);
        int k = ScaleCalculator.getMax(size);
        if (i < j) {
            i = j;
        } else if (i > k) {
            i = k;
        }
        return i;
    }

    static double wrapLongitude(double longitude) {
        // Shifts by one full turn only: -190 becomes 170 and 190 becomes -170.
        if (longitude < -180.0D) {
            return 360.0D - Math.abs(longitude);
        }
        if (longitude > 180.0D) {
            return -360.0D + longitude;
        }
        return longitude;
    }

    static double clampLatitude(double latitude) {
        if (latitude < -85.05112878D) {
            return -85.05112878D;
        }
        if (latitude > 85.05112878D) {
            return 85.05112878D;
        }
        return latitude;
    }

    public static double lonToUnit(double longitude) {
        // Maps degrees to 0..1 with -180 at 0, so 90 gives 270/360 = 0.75.
        if (longitude > 180.0D) {
            return 1.0D;
        }
        if (longitude < -180.0D) {
            return 0.0D;
        }
        return (longitude + 180.0D) / 360.0D;
    }

    public static double unitToLon(double unit) {
        if (unit > 1.0D) {
            return 180.0D;
        }
        if (unit < 0.0D) {
            return -180.0D;
        }
        return -180.0D + 360.0D * unit;
    }
}
