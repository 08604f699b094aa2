/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

public class MapLayer {
    private final String name;

    public MapLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
