/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapObject;
import com.here.android.mpa.mapping.MapRoute;

public interface MapRenderer2 {
    default boolean addMapObject(MapObject object) {
        return false;
    }

    default void removeMapObject(MapObject object) {
    }

    default void addRoute(MapRoute route) {
    }

    default void removeRoute(MapRoute route) {
    }

    default boolean onInfoBubbleTouch(MotionEvent event) {
        return false;
    }

    default void clearViewAnimation() {
    }

    default void invalidateView() {
    }

    default void onTransformStart() {
    }

    default void onTransformEnd() {
    }

    default void onMapStateChanged(boolean changed) {
    }

    default void onMapAnimation(Map.Animation animation, boolean finished) {
    }

    default List<ViewObject> getObjectsAt(PointF point) {
        return new ArrayList<>();
    }

    default List<ViewObject> getObjectsIn(RectF rect) {
        return new ArrayList<>();
    }

    default boolean addRenderItem(RenderItem item) {
        return false;
    }

    default boolean removeRenderItem(RenderItem item) {
        return false;
    }

    default void refresh() {
    }

    default int getDetailLevel() {
        return 0;
    }

    default void applyCamera(Map.Animation animation, boolean force) {
    }

    default int getTileSize() {
        return 256;
    }

    default void updateCamera() {
    }

    default void endFrame() {
    }

    default void setSuspended(boolean suspended) {
    }

    default void commitScheme() {
    }

    default boolean addRenderObject(MapLayerItem item) {
        return false;
    }

    default boolean removeRenderObject(MapLayerItem item) {
        return false;
    }

    default boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    default List<ViewObject> getViewObjectsAt(PointF point) {
        return new ArrayList<>();
    }

    default List<ViewObject> getViewObjectsIn(RectF rect) {
        return new ArrayList<>();
    }

    default void flush() {
    }

    default void redraw() {
    }
}
