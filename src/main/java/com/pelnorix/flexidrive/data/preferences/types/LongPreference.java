/*
 * Binds one key and default to a SharedPreferences, so callers read and write a long without
 * repeating either.
 */
package com.pelnorix.flexidrive.data.preferences.types;

import android.content.SharedPreferences;

/** One long value of the app's preferences, under its key, with a default for when it is unset. */
public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        // Returns defaultValue while the key is absent; a non-long stored under the key makes
        // getLong throw ClassCastException.
        return preferences.getLong(key, defaultValue);
    }

    public void set(long value) {
        // apply() updates memory at once and writes to disk in the background, so the next get()
        // sees the value.
        preferences.edit().putLong(key, value).apply();
    }
}
