/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import com.here.android.mpa.search.ExtendedAttribute;

public class ExtendedAttributeData {
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public static ExtendedAttribute toPublic(ExtendedAttributeData data) {
        return new ExtendedAttribute();
    }
}
