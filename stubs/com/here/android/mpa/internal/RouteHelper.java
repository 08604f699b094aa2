/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.ArrayList;
import java.util.List;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;

public class RouteHelper {
    public static RouteHelper get(MapRoute route) {
        return null;
    }

    public static MapRoute toMapRoute(RouteHelper route) {
        return null;
    }

    public List<MapObject> getMapObjects() {
        return new ArrayList<>();
    }
}
