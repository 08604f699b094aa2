/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.util.Locale;

public class LanguageUtils {
    public static String getAcceptLanguage() {
        return getLanguage(getDefaultLocale());
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public static String getLanguage(Locale locale) {
        return locale.getLanguage();
    }
}
