/* Stand-in for the map SDK's mapping types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.mapping;

import java.util.ArrayList;
import java.util.List;

public class MapContainer extends MapObject {
    private final List<MapObject> objects = new ArrayList<>();

    public List<MapObject> getAllMapObjects() {
        return objects;
    }
}
