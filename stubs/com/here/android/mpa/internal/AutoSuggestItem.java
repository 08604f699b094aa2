/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.AutoSuggest;

public class AutoSuggestItem {
    private AutoSuggest.Type type;

    public AutoSuggest.Type getType() {
        return type;
    }

    public static AutoSuggest toPlace(AutoSuggestItem item) {
        return new AutoSuggest();
    }

    public static AutoSuggest toSearch(AutoSuggestItem item) {
        return new AutoSuggest();
    }

    public static AutoSuggest toQuery(AutoSuggestItem item) {
        return new AutoSuggest();
    }
}
