/*
 * Binds one key and default to a SharedPreferences, so callers read and write an int without
 * repeating either.
 */
package com.pelnorix.flexidrive.data.preferences.types;

import android.content.SharedPreferences;

/** One int value of the app's preferences, under its key, with a default for when it is unset. */
public class IntPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final int defaultValue;

    public IntPreference(SharedPreferences preferences, String key, int defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public int get() {
        // Returns defaultValue while the key is absent; a non-int stored under the key makes
        // getInt throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    public void set(int value) {
        // apply() updates memory at once and writes to disk in the background, so the next get()
        // sees the value.
        preferences.edit().putInt(key, value).apply();
    }
}
