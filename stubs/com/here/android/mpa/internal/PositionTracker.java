/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.PositioningManager;

public class PositionTracker {
    private static final PositionTracker INSTANCE = new PositionTracker();

    public static PositionTracker getInstance() {
        return INSTANCE;
    }

    public boolean hasPosition() {
        return getPosition() != null;
    }

    public GeoPosition getPosition() {
        return PositioningManager.getInstance().getLastKnownPosition();
    }
}
