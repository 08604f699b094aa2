/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.view.MotionEvent;
import android.view.View;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapObject;

public interface MapViewListener {
    void onMapReady(MapView2 view);

    void onMapGesture(MapView2 view, MapGesture gesture);

    void onObjectSelected(MapView2 view, MapObject object);

    void onObjectDeselected(MapView2 view, MapObject object);

    void showOnMap(MapView2 view);

    void hideOnMap(MapView2 view, boolean animated);

    void onAnimationEnd(MapView2 view, Map.Animation animation, boolean finished);

    default void onTransformStart(MapView2 view) {
    }

    default void onTransformEnd(MapView2 view) {
    }

    default void onMapStateChanged(MapView2 view, boolean changed) {
    }

    default void onMapAnimation(MapView2 view, Map.Animation animation, boolean finished) {
    }

    default void onLayerAdded(MapView2 view, MapLayer layer) {
    }

    default void onMapObjectAdded(MapView2 view, MapObject object) {
    }

    default void onMapObjectRemoved(MapView2 view, MapObject object) {
    }

    default boolean onTouch(MotionEvent event) {
        return false;
    }

    default void update() {
    }

    default View getView() {
        return null;
    }
}
