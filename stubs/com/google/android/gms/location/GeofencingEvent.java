/*
 * Stand-in for Google Play services' geofencing event (see LocationServices): the error code that
 * a geofence broadcast carries, if any. The client's exit broadcasts carry none.
 */
package com.google.android.gms.location;

import android.content.Intent;

public class GeofencingEvent {
    private static final String ERROR_CODE = "gms_error_code";
    private final int errorCode;

    private GeofencingEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public static GeofencingEvent fromIntent(Intent intent) {
        return intent == null ? null : new GeofencingEvent(intent.getIntExtra(ERROR_CODE, -1));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
