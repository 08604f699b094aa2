/* Stand-in for the map SDK's common types (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.common;

public class PositioningManager {
    private static final PositioningManager INSTANCE = new PositioningManager();

    public enum LocationMethod {
    }

    public enum LocationStatus {
    }

    public interface OnPositionChangedListener {
        void onPositionFixChanged(LocationMethod method, LocationStatus status);

        void onPositionUpdated(LocationMethod method, GeoPosition position, boolean mapMatched);
    }

    public static PositioningManager getInstance() {
        return INSTANCE;
    }

    public GeoPosition getLastKnownPosition() {
        // Always null here; the map SDK gives the last fix when it has one.
        return null;
    }
}
