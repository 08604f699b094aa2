/* Stand-in for the map SDK's map (see GeoCoordinate): it keeps its objects, in order, and its centre. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

public class Map {
    private final List<MapObject> objects = new ArrayList<>();
    private GeoCoordinate center;

    public enum Animation {
        NONE, LINEAR
    }

    public interface OnTransformListener {
        void onMapTransformStart();

        void onMapTransformEnd(MapState state);
    }

    public interface OnSchemeChangedListener {
        void onMapSchemeChanged(String scheme);
    }

    public interface InfoBubbleAdapter {
    }

    public boolean addMapObjects(List<MapObject> added) {
        return objects.addAll(added);
    }

    public boolean removeMapObjects(List<MapObject> removed) {
        return objects.removeAll(removed);
    }

    public List<MapObject> getMapObjects() {
        return objects;
    }

    /**
     * Ignores the animation; the SDK's Map can animate this move.
     */
    public void setCenter(GeoCoordinate center, Animation animation) {
        this.center = center;
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public Map setUseSystemLanguage() {
        return this;
    }

    /**
     * Unlike the SDK, only recentres on the box midpoint; zoom, orientation and animation are
     * ignored.
     */
    public void zoomTo(GeoBoundingBox box, Animation animation, float orientation) {
        center = new GeoCoordinate((box.getTopLeft().getLatitude() + box.getBottomRight().getLatitude()) / 2,
                (box.getTopLeft().getLongitude() + box.getBottomRight().getLongitude()) / 2);
    }
}
