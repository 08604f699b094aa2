/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.mapping.MapMarker;

public class SelectionManager {
    public static MapMarker getSelectedMarker() {
        return null;
    }
}
