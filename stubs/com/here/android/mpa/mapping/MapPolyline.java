/* Stand-in for the map SDK's drawn line (see GeoCoordinate). */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoPolyline;

public class MapPolyline extends MapObject {
    private final GeoPolyline polyline;
    private int lineColor;
    private int lineWidth;

    public MapPolyline(GeoPolyline polyline) {
        this.polyline = polyline;
    }

    public MapPolyline setLineColor(int color) {
        lineColor = color;
        return this;
    }

    public MapPolyline setLineWidth(int width) {
        lineWidth = width;
        return this;
    }
}
