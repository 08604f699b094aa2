/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.graphics.Point;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

public class ScreenProjector {
    public ScreenProjector(MapDisplay map) {
    }

    public void update(float zoom, float height, float width) {
    }

    public boolean isValid() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public GeoCoordinate toGeoCoordinate(float x, float y) {
        return null;
    }

    public Point toScreenPoint(GeoCoordinate coordinate) {
        return null;
    }

    public GeoBoundingBox getBoundsAround(GeoCoordinate center, int radius) {
        return null;
    }

    public GeoBoundingBox getBoundsForRect(float left, float top, float right, float bottom) {
        return null;
    }
}
