/*
 * Binds one key and default to a SharedPreferences, so callers read, write and remove a boolean
 * without repeating either.
 */
package com.pelnorix.flexidrive.data.preferences.types;

import android.content.SharedPreferences;

/** One boolean value of the app's preferences, under its key, with a default for when it is unset. */
public class BooleanPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean get() {
        // Returns defaultValue while the key is absent; a non-boolean stored under the key makes
        // getBoolean throw ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

    public void set(boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a following
        // get() already sees the value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void delete() {
        // Afterwards get() falls back to defaultValue.
        preferences.edit().remove(key).apply();
    }
}
