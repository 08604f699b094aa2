/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

public class ScaleCalculator {
    public static int getMin(int level) {
        return 0;
    }

    public static int getMax(int level) {
        return 20;
    }

    public static double getBaseScale(int level) {
        return 1;
    }
}
