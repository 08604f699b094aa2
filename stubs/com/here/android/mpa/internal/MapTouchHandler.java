/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.view.MotionEvent;
import android.view.View;
import com.here.android.mpa.mapping.MapGesture;

public class MapTouchHandler implements MapGesture {
    public MapTouchHandler(MapDisplay map) {
    }

    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void update() {
    }
}
