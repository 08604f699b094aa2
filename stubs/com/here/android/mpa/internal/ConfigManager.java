/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import android.content.Context;
import java.util.HashMap;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final java.util.Map<String, String> values = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void register(MapView2 mapView) {
    }
}
