/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.mapping.Map;

public interface MapCamera {
    void panByPixels(int dx, int dy, Map.Animation animation);

    default void panBy(int dx, int dy, Map.Animation animation) {
        panByPixels(dx, dy, animation);
    }

    default ScreenProjector getScreenProjector() {
        return null;
    }
}
