/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.graphics.RectF;
import java.util.WeakHashMap;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.mapping.MapObject;

public class MapObjectWrapper {
    private static final java.util.Map<MapObject, MapObjectWrapper> WRAPPERS = new WeakHashMap<>();

    public static MapObjectWrapper from(MapObject object) {
        return get(object);
    }

    public static synchronized MapObjectWrapper get(MapObject object) {
        MapObjectWrapper wrapper = WRAPPERS.get(object);
        if (wrapper == null) {
            wrapper = new MapObjectWrapper();
            WRAPPERS.put(object, wrapper);
        }
        return wrapper;
    }

    public boolean intersects(RectF rect, GeoBoundingBox box) {
        return false;
    }

    public void setMapView(MapView2 mapView) {
    }

    public void setMapDisplay(MapDisplay map) {
    }

    public long getNativeHandle() {
        return 0;
    }
}
