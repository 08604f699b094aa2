/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;
import com.here.android.mpa.mapping.PositionIndicator;

public class PositionIndicatorFactory {
    public PositionIndicatorFactory(Context context, MapDisplay map) {
    }

    public static PositionIndicator create(PositionIndicatorFactory factory) {
        return new PositionIndicator();
    }
}
