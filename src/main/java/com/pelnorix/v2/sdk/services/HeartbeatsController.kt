/*
 * Turns device events into heartbeat messages posted to this Handler's looper: Wi-Fi and GPS
 * changes, charger plug and unplug, track start and end, SDK enable and device id changes, and a
 * repeating alarm. Each message carries a HeartbeatReasonEnum as obj and the token in its data
 * bundle. handleMessage saves a heartbeat built from that reason, then asks the shared
 * SdkHandlerQueue to send heartbeats under the token. lastKnownToken and wasLoggedIn track login
 * state so that LOG_IN and LOG_OUT are queued only when that state flips. After LOG_OUT the
 * regular alarm is cancelled, and other non-regular messages re-arm it while the SDK is enabled.
 */
package com.pelnorix.v2.sdk.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log

import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.model.prefs.change_receivers.TrackStartedReceiver
import com.pelnorix.v2.sdk.server.model.HeartbeatReasonEnum
import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.flexidrive.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.model.HeartbeatUtils

internal class HeartbeatsController(val context: Context, looper: Looper, val queue: SdkHandlerQueue, val settings: SdkSettings) : Handler(looper) {
    private val tag: String = HeartbeatsController::class.java.simpleName

    /**
     * Message what codes. Regular heartbeats use msgHeartbeatRegular, and handleMessage never
     * cancels or re-arms the alarm for them, since the alarm itself produced them.
     */
    internal val msgHeartbeatRegular = 101
    internal val msgHeartbeatTrack = 102
    internal val msgHeartbeatCharger = 103
    internal val msgHeartbeatGps = 104
    internal val msgHeartbeatWifi = 105
    internal val msgHeartbeatSdkEnable = 106

    /**
     * The second callback argument is ignored. Like the other receivers, this one reads
     * settings.deviceId when the event fires, so putQueue drops events that arrive while no id is
     * set.
     */
    internal val wifiChangeReceiver = ContextUtils.registerWifiChangeReceiver(context) { hasConnectivity, _ ->
        val reason = if (hasConnectivity)
            HeartbeatReasonEnum.WIFI_START
        else
            HeartbeatReasonEnum.WIFI_LOST

        putQueue(msgHeartbeatWifi, reason, settings.deviceId)
    }

    internal val gpsChangeReceiver = ContextUtils.registerGpsChangeReceiver(context) { hasGps ->
        val reason: HeartbeatReasonEnum = if (hasGps)
            HeartbeatReasonEnum.GPS_START
        else
            HeartbeatReasonEnum.GPS_LOST
        putQueue(msgHeartbeatGps, reason, settings.deviceId)
    }

    internal val chargerConnectedReceiver = ContextUtils.registerChargerConnectedReceiver(context) {
        putQueue(msgHeartbeatCharger, HeartbeatReasonEnum.CHARGING_START, settings.deviceId )
    }

    internal val chargerDisconnectedReceiver = ContextUtils.registerChargerDisconnectedReceiver(context) {
        putQueue(msgHeartbeatCharger, HeartbeatReasonEnum.CHARGING_END, settings.deviceId)
    }

    /**
     * Registered in init under regularHeartbeatAction. Each alarm delivery queues a REGULAR
     * heartbeat, then asks AlarmManagerUtils to re-arm the alarm on KitKat or older.
     */
    internal val regularHeartbeatReceiver = object: BroadcastReceiver() {
        override fun onReceive(receiverContext: Context, intent: Intent) {
            // log heartbeat
            putQueue(msgHeartbeatRegular, HeartbeatReasonEnum.REGULAR, settings.deviceId)
            // reinit the alarm on KitKat or older
            val pending = ContextUtils.createPendingIntentWithAction(context, regularHeartbeatAction)
            AlarmManagerUtils.reinitIfKitkatOrOlder(context, pending, SdkSettings.HEARTBEATS_FREQ_IN_MILLIS)
        }
    }

    /**
     * The first callback gets the new enable flag and the second gets the new device id. Each
     * pairs its value with the current value of the other setting and the stored lastKnownToken.
     */
    internal val sdkChangeReceiver = SdkChangeReceiver(
            settings,
            { enable ->
                putAuthorizeReason(settings.deviceId, lastKnownToken, enable)
            },
            { id ->
                putAuthorizeReason(id, lastKnownToken, settings.isSdkEnable)
            }
    )

    internal val trackStartedReceiver = TrackStartedReceiver(context) { isTrackStarted ->
        val reason = if (isTrackStarted)
            HeartbeatReasonEnum.TRACK_START
        else
            HeartbeatReasonEnum.TRACK_END

        putQueue(msgHeartbeatTrack, reason, settings.deviceId)
    }

    /**
     * Starts as the current device id. wasLoggedIn is true when that id is non-empty and the SDK
     * is enabled, so starting up already logged in does not queue a second LOG_IN.
     */
    private var lastKnownToken: String? = settings.deviceId
    private var wasLoggedIn: Boolean = !TextUtils.isEmpty(lastKnownToken) && settings.isSdkEnable

    init {
        ContextUtils.registerReceiver(context, regularHeartbeatReceiver, IntentFilter(regularHeartbeatAction))

        // An immediate REGULAR heartbeat is queued and the alarm is armed only when already logged
        // in, which is the same condition as the initial wasLoggedIn.
        if (!TextUtils.isEmpty(settings.deviceId) && settings.isSdkEnable) {
            putQueue(msgHeartbeatRegular,  HeartbeatReasonEnum.REGULAR, settings.deviceId)
            initRegularHeartbeats()
        }
    }

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        Log.d(tag, "handleMessage: what==${msg?.what}")
        msg?.let {
            val bundle = it.peekData()
            // Every message posted by putQueue has a HeartbeatReasonEnum obj and a bundle holding
            // "token", so the cast and the later !! rely on messages coming only through putQueue.
            val reason = it.obj as HeartbeatReasonEnum
            LoggingUtils.write(context, tag, "Heartbeat \"${reason.value}\"")
            reason.let { reason ->
                val token = bundle.getString("token")!!

                // The save is queued ahead of the send request on the shared queue.
                saveHeartBeat(reason)
                sendHeartbeats(token)

                if(it.what != msgHeartbeatRegular) {
                    // The reason is compared case-insensitively by its value. For example, a
                    // LOG_IN with the SDK enabled re-arms the alarm, while a WIFI_LOST with the
                    // SDK disabled neither cancels nor re-arms it.
                    if(it.what == msgHeartbeatSdkEnable && reason.value.equals(HeartbeatReasonEnum.LOG_OUT.value, true)) {
                        cancelRegularHeartbeats()
                    } else if (settings.isSdkEnable) {
                        initRegularHeartbeats()
                    }
                }
            }
        }
    }

    private fun cancelRegularHeartbeats() {
        LoggingUtils.write(context, tag, "cancel regular heartbeats timer")
        val sender = ContextUtils.createPendingIntentWithAction(context, regularHeartbeatAction)
        AlarmManagerUtils.cancelEvents(context, sender)
    }

    fun destroy() {
        sdkChangeReceiver.unregisterListeners()
        ContextUtils.unregisterReceivers(context, wifiChangeReceiver)
        ContextUtils.unregisterReceivers(context, gpsChangeReceiver)
        ContextUtils.unregisterReceivers(context, chargerConnectedReceiver)
        ContextUtils.unregisterReceivers(context, chargerDisconnectedReceiver)
        ContextUtils.unregisterLocalReceiver(context, trackStartedReceiver)
        ContextUtils.unregisterReceivers(context, regularHeartbeatReceiver)
        // Pending heartbeat messages are discarded before the looper is quit.
        this.removeCallbacksAndMessages(null)
        HandlerUtils.quitLooper(looper)
    }

    private fun initRegularHeartbeats() {
        LoggingUtils.write(context, tag, "Reinit regular heartbeats timer")
        val sender = ContextUtils.createPendingIntentWithAction(context, regularHeartbeatAction)
        AlarmManagerUtils.reinitAlarmEvents(context, sender, SdkSettings.HEARTBEATS_FREQ_IN_MILLIS)
    }

    private fun saveHeartBeat(reason: HeartbeatReasonEnum) {
        val heartbeat = HeartbeatUtils.createHeartbeat(context, settings, reason.value)
        queue.putQueueSaveNewHeartbeat(reason.value, heartbeat)
    }

    private fun sendHeartbeats(token: String) {
        queue.putQueueSendHeartbeats(token)
    }

    /**
     * A null or empty token makes this log the event and return without posting. delay is in
     * milliseconds and defaults to 0, so the message is sent at once.
     */
    internal fun putQueue(id: Int, value: HeartbeatReasonEnum, token: String?, delay: Long = 0) {
        if (token.isNullOrEmpty()) {
            LoggingUtils.write(context, tag, "Heartbeat \"${value.value}\"(delay=$delay) ignored, token is empty")
            return;
        }
        LoggingUtils.write(context, tag, "putQueue(id:$id, reason:${value.value}, delay:$delay")
        Message.obtain(this, id, value).let {
            LoggingUtils.write(context, tag, "sendMessageDelayed($delay)")
            val bundle = Bundle()
                    .apply {
                        putString("token", token)
                    }

            it.data = bundle
            sendMessageDelayed(it, delay)
        }

    }

    /**
     * Trace: wasLoggedIn false, token "abc", enabled, so LOG_IN is queued and lastKnownToken
     * becomes "abc". Disabling then queues LOG_OUT under "abc". Clearing the id while enabled also
     * queues LOG_OUT when lastKnToken is non-empty.
     */
    internal fun putAuthorizeReason(token: String?, lastKnToken: String?, sdkEnable: Boolean) {
        if(!token.isNullOrEmpty() && sdkEnable && !wasLoggedIn)
        {
            // LOG_IN is queued under settings.deviceId rather than the token argument.
            putQueue(msgHeartbeatSdkEnable, HeartbeatReasonEnum.LOG_IN, settings.deviceId, 0)
            // the token a later LOG_OUT is sent under
            lastKnownToken = token
            wasLoggedIn = true
        }
        else if(((token.isNullOrEmpty() && !lastKnToken.isNullOrEmpty()) || !sdkEnable) && wasLoggedIn) {
            // LOG_OUT goes under the previous token because the new one may be empty, and putQueue
            // would drop the message.
            putQueue(msgHeartbeatSdkEnable, HeartbeatReasonEnum.LOG_OUT, lastKnownToken, 0)
            lastKnownToken = token
            wasLoggedIn = false
        } else {
            Log.d(tag, "putAuthorizeReason ignored")
        }
    }

    companion object {
        /**
         * The same action string names the receiver filter and the alarm PendingIntent, so both
         * must stay equal for alarms to reach regularHeartbeatReceiver.
         */
        var regularHeartbeatAction = "ACTION.HEARTBEAT.REGULAR"
            private set
    }
}
