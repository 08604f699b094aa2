/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
