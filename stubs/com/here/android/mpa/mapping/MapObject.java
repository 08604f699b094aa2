/* Stand-in for the map SDK's map object (see GeoCoordinate). */
package com.here.android.mpa.mapping;

public abstract class MapObject {
}
