/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.HashSet;
import java.util.Set;

public class ClassRegistry {
    private static final Set<Class<?>> CLASSES = new HashSet<>();

    public static synchronized void register(Class<?> cls) {
        CLASSES.add(cls);
    }
}
