/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;
import java.util.Hashtable;

public class StateArchive {
    public StateArchive(Context context) {
    }

    public void save(Hashtable<?, ?> state, String name) {
    }

    public Object load(String name) {
        return null;
    }
}
