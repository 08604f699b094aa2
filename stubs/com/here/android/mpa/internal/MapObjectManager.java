/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.ArrayList;
import java.util.List;
import com.here.android.mpa.mapping.MapObject;

public class MapObjectManager {
    private final List<MapObject> objects = new ArrayList<>();

    public MapObjectManager(boolean shared) {
    }

    public List<MapObject> getObjects() {
        return objects;
    }

    public boolean add(MapObject object) {
        return objects.add(object);
    }

    public void remove(MapObject object) {
        objects.remove(object);
    }

    public void refresh() {
    }
}
