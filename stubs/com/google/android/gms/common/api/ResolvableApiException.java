/*
 * Stand-in for Google Play services' resolvable failure (see Task): resolving it opens the
 * screen that the given intent names, for a result.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ResolvableApiException extends Exception {
    private final Intent resolution;

    public ResolvableApiException(String message, Intent resolution) {
        super(message);
        this.resolution = resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Starts the given intent with startActivityForResult; the Play services class sends its
        // status's PendingIntent through startIntentSenderForResult.
        activity.startActivityForResult(resolution, requestCode);
    }
}
