/* Stand-in for the map SDK's mapping types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;

public class MapState {
    public MapState(float orientation, float tilt, double zoomLevel, GeoCoordinate center) {
    }
}
