/*
 * Keeps a repeating six-hour alarm that asks the SDK queue to send logs while a device id is set
 * and the SDK is enabled. On construction it registers the alarm receiver and, if already logged
 * in, sends logs at once and schedules the alarm. Settings changes are posted onto this Handler's
 * looper, where updateAuthorization checks them against wasLoggedIn so the timer only changes when
 * the login state changes. destroy unregisters the listeners and cancels the alarm.
 */
package com.pelnorix.v2.sdk.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.model.prefs.change_receivers.TrackStartedReceiver
import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.util.concurrent.TimeUnit

class LogsController(
    val context: Context,
    looper: Looper,
    val queue: SdkHandlerQueue,
    val settings: SdkSettings) : Handler(looper) {
    private val tag: String = LogsController::class.java.simpleName

    /**
     * Runs on each alarm broadcast carrying logsAction, which the init block registers it for.
     */
    internal val logsReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            LoggingUtils.write(context, tag, "timer ticked")
            sendLogs()
            AlarmManagerUtils.reinitIfKitkatOrOlder(
                context, ContextUtils.createPendingIntentWithAction(context, logsAction), logsFrequencyMillis)
        }
    }

    internal val sdkChangeReceiver =
        SdkChangeReceiver(
            settings,
            { sdkEnable: Boolean ->
                post {
                    LoggingUtils.write(context, tag, "sdkEnableBlock=$sdkEnable")
                    updateAuthorization(settings.deviceId, lastKnownToken, settings.isSdkEnable)
                }
            },
            { deviceId: String? ->
                post {
                    LoggingUtils.write(context, tag, "deviceIdBlock=$deviceId")
                    // An empty id keeps the old token, so updateAuthorization still sees a
                    // non-empty lastKnToken and can detect the logout.
                    if (!deviceId.isNullOrEmpty()) {
                        lastKnownToken = deviceId
                    }
                    updateAuthorization(
                        settings.deviceId, lastKnownToken, settings.isSdkEnable)
                }
            }) { }

    internal val startedReceiver = TrackStartedReceiver(context) {
        LoggingUtils.write(context, tag, "startedReceiver=$it")
        // Only a false signal flushes the logs and restarts the timer.
        if (!it) {
            sendLogs()
            reInitLogsTimer()
        }
    }

    private var lastKnownToken: String? = settings.deviceId

    /**
     * Remembers the last login state, so the timer is started or cancelled only once for each
     * change.
     */
    private var wasLoggedIn = !TextUtils.isEmpty(lastKnownToken) && settings.isSdkEnable

    init {
        ContextUtils.registerReceiver(context, logsReceiver, IntentFilter(logsAction))

        if (!TextUtils.isEmpty(settings.deviceId) && settings.isSdkEnable) {
            sendLogs()
            reInitLogsTimer()
        }
    }

    private fun sendLogs() {
        LoggingUtils.write(context, tag, "sendLogs")
        queue.putQueueSendLogs()
    }

    internal fun reInitLogsTimer() {
        LoggingUtils.write(context, tag, "reInitLogsTimer")
        AlarmManagerUtils.reinitAlarmEvents(
            context,
            ContextUtils.createPendingIntentWithAction(context, logsAction),
            logsFrequencyMillis)
    }

    internal fun cancelLogsTimer() {
        LoggingUtils.write(context, tag, "cancelLogsTimer")
        AlarmManagerUtils.cancelEvents(
            context, ContextUtils.createPendingIntentWithAction(context, logsAction))
    }

    companion object {
        var logsAction = "ACTION.SEND_LOGS"
            private set
        /**
         * 6 hours, which is 21,600,000 ms.
         */
        val logsFrequencyMillis = TimeUnit.HOURS.toMillis(6)
    }

    // Starts the logs timer on login; cancels it on logout or when the SDK gets disabled.
    internal fun updateAuthorization(token: String?, lastKnToken: String?, sdkEnable: Boolean) {
        if (!token.isNullOrEmpty() && sdkEnable && !wasLoggedIn) {
            wasLoggedIn = true
            reInitLogsTimer()
        } else if (token.isNullOrEmpty() && !lastKnToken.isNullOrEmpty() || !sdkEnable) {
            if (wasLoggedIn) {
                // In this branch the token is either empty or the SDK is disabled, so this can
                // store an empty token.
                lastKnownToken = token
                wasLoggedIn = false
                cancelLogsTimer()
            }
        }
    }

    fun destroy() {
        sdkChangeReceiver.unregisterListeners()
        ContextUtils.unregisterLocalReceiver(context, startedReceiver)
        ContextUtils.unregisterReceivers(context, logsReceiver)
        cancelLogsTimer()
    }
}
