/*
 * Turns changes to eight SDK preference keys into calls of optional per-setting callbacks. The
 * constructor hands SettingsController the settings' context and preferences, an anonymous
 * listener, and the list of keys. When onChange runs, the listener matches the key and calls the
 * matching callback. The value passed is read again through the SdkSettings getters, not taken
 * from the SharedPreferences argument.
 */
package com.pelnorix.v2.sdk.model.prefs.change_receivers

import android.content.Context
import android.content.SharedPreferences

import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.SettingsController
import com.pelnorix.v2.sdk.model.prefs.SettingsControllerListener

class SdkChangeReceiver(
    settings: SdkSettings,
    sdkEnableBlock     : ((value: Boolean) -> Any)? = null,
    deviceIdBlock      : ((value: String?) -> Any)? = null,
    rttDistanceBlock   : ((value: Long) -> Any)? = null,
    rttFrequencySeconds: ((value: Long) -> Any)? = null,
    rttAccuracyMeters  : ((value: Long) -> Any)? = null,
    rttEnabled         : ((value: Boolean) -> Any)? = null,
    trackingEnabled    : ((value: Boolean) -> Any)? = null,
    loggingEnabled     : ((value: Boolean) -> Any)? = null
): SettingsController(settings.getContext(), object: SettingsControllerListener {
    override fun onChange(context: Context, sharedPreferences: SharedPreferences, key: String) {
        // A key that matches no branch falls through with no effect, and a null callback is
        // skipped by the safe call; whatever a callback returns is dropped.
        when(key) {
            SdkSettings.KEY_SDK_ENABLED            -> sdkEnableBlock?.invoke(settings.isSdkEnable())
            SdkSettings.KEY_TRACKING_ENABLED       -> trackingEnabled?.invoke(settings.isTrackingEnable())
            // The device id can be null, so this callback takes String? while every other callback
            // gets a non-null Boolean or Long.
            SdkSettings.KEY_DEVICE_ID              -> deviceIdBlock?.invoke(settings.getDeviceId())
            SdkSettings.KEY_RTT_DISTANCE_METERS    -> rttDistanceBlock?.invoke(settings.getRttMinDistanceMeters())
            SdkSettings.KEY_RTT_FREQUENCY_SECONDS  -> rttFrequencySeconds?.invoke(settings.getRttFrequencySecs())
            SdkSettings.KEY_RTT_ACCURACY_METERS    -> rttAccuracyMeters?.invoke(settings.getRttAccuracyMeters())
            SdkSettings.KEY_RTT_ENABLE             -> rttEnabled?.invoke(settings.isRttEnabled())
            SdkSettings.KEY_LOGGING_ENABLED        -> loggingEnabled?.invoke(settings.isLoggingEnable())
        }
    }
}, settings.getPreferences(), SdkSettings.KEY_SDK_ENABLED,
      SdkSettings.KEY_DEVICE_ID,
      SdkSettings.KEY_RTT_DISTANCE_METERS,
      SdkSettings.KEY_RTT_FREQUENCY_SECONDS,
      SdkSettings.KEY_RTT_ACCURACY_METERS,
      SdkSettings.KEY_RTT_ENABLE,
      SdkSettings.KEY_TRACKING_ENABLED,
      SdkSettings.KEY_LOGGING_ENABLED)
