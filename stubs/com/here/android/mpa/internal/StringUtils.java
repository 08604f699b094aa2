/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

public class StringUtils {
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isValidLanguageCode(String code) {
        return code != null && code.matches("[a-zA-Z]{2,3}");
    }
}
