/* Stand-in for the map SDK's map view (see GeoCoordinate): a plain view where the map would be drawn. */
package com.here.android.mpa.mapping;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MapView extends View {
    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xe8, 0xf0, 0xe0));
    }
}
