/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;
import android.graphics.Point;
import android.widget.ImageView;

public class MapControlOverlay {
    public final ImageView imageView;

    public MapControlOverlay(Context context) {
        imageView = new ImageView(context);
    }

    public void attach(MapView2 mapView) {
    }

    public Point getOffset() {
        return new Point();
    }
}
