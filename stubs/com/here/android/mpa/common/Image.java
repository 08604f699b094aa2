/* Stand-in for the map SDK's marker image (see GeoCoordinate): it keeps the drawable's id. */
package com.here.android.mpa.common;

import java.io.IOException;

public class Image {
    private int resourceId;

    public void setImageResource(int resourceId) throws IOException {
        // Only keeps the id; the map SDK decodes the drawable.
        this.resourceId = resourceId;
    }
}
