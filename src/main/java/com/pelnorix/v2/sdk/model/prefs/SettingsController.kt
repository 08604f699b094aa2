/*
 * Filters preference change callbacks down to a fixed set of keys and passes each match on, with
 * the context, to one SettingsControllerListener.
 */
package com.pelnorix.v2.sdk.model.prefs

import android.content.Context
import android.content.SharedPreferences

interface SettingsControllerListener {
    fun onChange(context: Context, sharedPreferences: SharedPreferences, key: String)
}

/**
 * Forwards changes of the listed keys to the listener until unregisterListeners. The preferences
 * hold their listeners weakly, so this controller keeps the strong reference.
 */
open class SettingsController(val context: Context,
                              private val listener: SettingsControllerListener,
                              private val preferences: SharedPreferences,
                              vararg keys: String) {

    /**
     * Duplicate keys collapse here; with no keys given, nothing is ever forwarded.
     */
    private val keys = keys.toSet()

    /**
     * A null key, which newer Android passes when the preferences are cleared, never reaches the
     * listener.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key != null && key in this.keys) listener.onChange(context, prefs, key)
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    fun unregisterListeners() {
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener)
    }
}
