/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.graphics.PointF;
import com.here.android.mpa.mapping.MapMarker;

public interface MarkerTouchListener {
    void onMarkerDragStart(MapMarker marker, PointF point);

    void onMarkerDrag(MapMarker marker, PointF point);

    void onMarkerDragEnd(MapMarker marker, PointF point);
}
