/*
 * Binds one key and default to a SharedPreferences, so callers read, write, test and remove a
 * string without repeating either.
 */
package com.pelnorix.flexidrive.data.preferences.types;

import android.content.SharedPreferences;

/** One String value of the app's preferences, under its key, with a default for when it is unset. */
public class StringPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String get() {
        // Returns defaultValue, which may itself be null, while the key is absent.
        return preferences.getString(key, defaultValue);
    }

    public void set(String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean isSet() {
        // True even when the stored string equals the default, so it tells an unset key from a
        // saved default.
        return preferences.contains(key);
    }

    public void delete() {
        // Afterwards isSet() is false and get() returns defaultValue.
        preferences.edit().remove(key).apply();
    }
}
