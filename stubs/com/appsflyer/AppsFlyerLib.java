/*
 * Stand-in for the AppsFlyer 4 attribution SDK (an ad-tracking service; the served versions lack
 * these calls; see the README). It sends nothing: events are only logged.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyer", "event " + eventName);
    }

    public void sendDeepLinkData(Activity activity) {
        Log.d("AppsFlyer", "deep link of " + activity.getClass().getSimpleName());
    }
}
