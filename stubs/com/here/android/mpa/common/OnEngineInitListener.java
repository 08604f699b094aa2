/* Stand-in for the map SDK's engine start callback (see GeoCoordinate). */
package com.here.android.mpa.common;

public interface OnEngineInitListener {
    void onEngineInitializationCompleted(Error error);

    enum Error {
        NONE
    }
}
