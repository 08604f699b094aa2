/*
 * Restarts the SDK after a boot event. onBoot holds a wake lock while it reads stored settings and
 * calls tryInitSdk only when the SDK is marked enabled. tryInitSdk initializes the TrackingApi
 * singleton from persisted settings if that has not happened yet, and in both cases then starts
 * the track send queue.
 */
package com.pelnorix.v2.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager

import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.BaseSettings
import com.pelnorix.v2.sdk.model.prefs.SdkSettings

internal object SdkBootUtils {

    val tag = SdkBootUtils::class.java.simpleName

    @SuppressLint("WakelockTimeout")
    fun onBoot(context: Context) {

        // Declared outside the try so that finally can release it even when acquisition or a later
        // step throws; if acquiring failed, releaseWakeLock receives null.
        var wakeLock: PowerManager.WakeLock? = null
        try {
            wakeLock = WakeLockUtils.acquireWakeLock(context, "alarmManagerWakeLock:keepSdkAliveTag")

            val settings = SdkSettings(context)

            if (settings.isSdkEnable) {
                tryInitSdk(context)
            } else {
                LoggingUtils.write(context, tag, "sdk not enabled")
            }

        } catch (e: Throwable) {
            // Any Throwable, errors included, is only printed, so a failure here never escapes the
            // boot handling.
            e.printStackTrace()
        } finally {
            WakeLockUtils.releaseWakeLock(wakeLock)
        }
    }

    internal fun tryInitSdk(context: Context) {
        val settings = SdkSettings(context)

        val sdk = TrackingApi.getInstance()

        if (sdk.isInitialized()) {
            LoggingUtils.write(context, tag, "tracking enabled=" + sdk.isSdkEnabled())
        } else {
            LoggingUtils.write(context, tag, "calling initialize()")

            val accuracy = settings.accuracy
            val stopTrackingTimeout = settings.stopTrackingTimeout
            val sensorsWorking = settings.isSensorsFull

            // INT_NULL_VALUE marks an unset preference. For example, a stored accuracy equal to
            // INT_NULL_VALUE becomes Settings.accuracyHigh, while any other value passes through
            // unchanged; the timeout below follows the same rule.
            val accuracyOverride = if (accuracy == BaseSettings.INT_NULL_VALUE) Settings.accuracyHigh else accuracy
            val autoStart = settings.isAutoStartOn
            val timeout = if (stopTrackingTimeout == BaseSettings.INT_NULL_VALUE) Settings.stopTrackingTimeHigh else stopTrackingTimeout

            sdk.initialize(context, Settings(sensorsWorking, timeout, accuracyOverride, autoStart))
        }

        //start sending queue
        sdk.getQueue().putQueueSendTracks()
    }

}
