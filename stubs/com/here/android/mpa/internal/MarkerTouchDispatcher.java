/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.graphics.PointF;
import android.view.MotionEvent;

public class MarkerTouchDispatcher {
    public void setMap(MapDisplay map) {
    }

    public void addListener(MarkerTouchListener listener) {
    }

    public void removeListener(MarkerTouchListener listener) {
    }

    public boolean onLongPress(PointF point) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void reset() {
    }
}
