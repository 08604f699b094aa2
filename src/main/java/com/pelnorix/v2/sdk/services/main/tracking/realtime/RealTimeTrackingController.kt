/*
 * Filters location fixes into real-time location reports and queues them for upload. Fixes from
 * onLocationChanged, onNewLocation or a settings change are posted as messages to this Handler, so
 * the stored locations are read and written on its looper's thread. handleMessage passes a fix to
 * handleLocation only while tracking and while real-time tracking is enabled in settings.
 * handleLocation sends the first acceptable fix, then sends a later one only when both distance
 * and elapsed time since the last sent fix reach the configured minimums. cancelUpdates acts only
 * after requestRealTimeUpdates has set isTracking.
 */
package com.pelnorix.v2.sdk.services.main.tracking.realtime

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.LocationListener
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest
import com.pelnorix.v2.sdk.utils.AndroidApiUtils
import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class RealTimeTrackingController(
    val context: Context,
    looper: Looper,
    private val settings: SdkSettings,
    val queue: SdkHandlerQueue
) : Handler(looper), LocationListener {
    
    private val tag = RealTimeTrackingController::class.java.simpleName
    /**
     * Message codes; handleMessage ignores any other value in what.
     */
    private val msgNewLocation = 1
    private val msgClearState = 2

    /**
     * The fix from the previous message, whether or not it was accepted. It is the baseline for
     * the newer-time check and is replayed when settings change.
     */
    internal var lastKnownLocation: Location? = null
    /**
     * The last fix handed to sendLocation; distance and time thresholds are measured from it.
     */
    internal var lastSavedLocation: Location? = null
    internal var isTracking = false
    private lateinit var sdkChangeReceiver: SdkChangeReceiver

    /**
     * --------------------------------------------------------------------------------
     * CALLS FROM OUTSIDE
     * --------------------------------------------------------------------------------
     */

    @SuppressLint("MissingPermission")
    internal fun requestRealTimeUpdates() {
        // The guard turns repeat calls into no-ops, so only one settings receiver is created.
        if (!isTracking) {
            LoggingUtils.write(
                context,
                tag,
                "requestRealTimeUpdates()"
            )

            // Each callback replays lastKnownLocation through onNewLocation, so the changed
            // thresholds are applied to the latest fix without waiting for a new one.
            initSettingsChangeListener()
            isTracking = true
        }
    }

    private fun initSettingsChangeListener() {
        sdkChangeReceiver = SdkChangeReceiver(
            settings,

            rttDistanceBlock = { new ->
                LoggingUtils.write(
                    context,
                    tag,
                    "rtt accuracy changed to: $new"
                )
                if (lastKnownLocation != null && settings.isRttEnabled())
                    onNewLocation(lastKnownLocation!!)
            },
            rttFrequencySeconds = { new ->
                LoggingUtils.write(
                    context,
                    tag,
                    "rtt distance changed to: $new"
                )
                if (lastKnownLocation != null && settings.isRttEnabled())
                    onNewLocation(lastKnownLocation!!)
            },
            rttAccuracyMeters = { new ->
                LoggingUtils.write(
                    context,
                    tag,
                    "rtt frequency changed to: $new"
                )
                val location = lastKnownLocation
                if (location != null && settings.isRttEnabled())
                    onNewLocation(location)
            },

            rttEnabled = {
                val location = lastKnownLocation
                if (location != null && settings.isRttEnabled())
                    onNewLocation(location)
            }
        )
    }

    @SuppressLint("MissingPermission")
    internal fun cancelUpdates() {
        // isTracking is true only after initSettingsChangeListener has run, so the lateinit
        // receiver is initialized before it is unregistered here.
        if (isTracking) {
            LoggingUtils.write(
                context,
                tag,
                "cancelUpdates()"
            )
            sdkChangeReceiver.unregisterListeners()
            // Clearing goes through the queue, so location messages posted earlier run first. With
            // isTracking false they skip handleLocation but still set lastKnownLocation, which
            // this clear then wipes.
            sendEmptyMessage(msgClearState)
            isTracking = false
        }
    }

    /**
     * @Override LocationListener: fused provider onLocationChanged()
     */
    override fun onLocationChanged(location: Location?) {
        // Null fixes are dropped.
        if (location != null)
            onNewLocation(location)
    }

    fun onNewLocation(newLocation: Location) {
        // Posting instead of handling the fix directly runs it on the handler's thread, in arrival
        // order.
        sendMessage(
            Message.obtain(
                this,
                msgNewLocation,
                newLocation
            )
        )
    }

    /**
     * --------------------------------------------------------------------------------
     * HANDLER MSG ROUTER
     * --------------------------------------------------------------------------------
     */

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        
        msg?.let {
            when (it.what) {
                msgNewLocation -> {
                    val location = it.obj as Location
                    // lastKnownLocation is assigned only after this call, so inside handleLocation
                    // it still holds the previous message's fix.
                    if (isTracking && settings.isRttEnabled())
                        handleLocation(location)

                    lastKnownLocation = location
                }
                msgClearState -> {
                    clearLocations()
                }
            }
        }
    }

    /**
     * --------------------------------------------------------------------------------
     * REAL-TIME
     * --------------------------------------------------------------------------------
     */

    fun handleLocation(location: Location) {
        //checking accuracy
        val accuracyGood = !location.hasAccuracy() || location.accuracy <= SdkSettings.RTT_MIN_ACCURACY_METERS

        //location must be newer than the last known one (if any)
        val timeAfter = lastKnownLocation?.let { it.time < location.time } ?: true

        // A fix without accuracy counts as accurate. Equal timestamps fail: a previous fix at 1000
        // ms followed by a new one at 1000 ms is rejected.
        if (accuracyGood && timeAfter) {
            if (lastSavedLocation == null) {
                LoggingUtils.write(context, tag, "Save first real-time location")
                sendLocation(location)
                lastSavedLocation = location

            } else {
                // Both limits must pass. With a 50 m minimum and 30 s frequency, a fix 80 m away
                // but 20 s after the saved one is rejected.
                val distance = LocationUtils.defineDistance(lastSavedLocation!!, location)
                val isDistanceOk =  distance >= settings.getRttMinDistanceMeters()
                // toSeconds truncates, so a 29,999 ms gap counts as 29 s.
                val timeDiff = TimeUnit.MILLISECONDS.toSeconds(location.time - lastSavedLocation!!.time)
                val isTimeDiffOk = timeDiff >= settings.getRttFrequencySecs()
                if (isDistanceOk && isTimeDiffOk) {
                    LoggingUtils.write(context, tag, "Save real-time location")
                    sendLocation(location)
                    lastSavedLocation = location
                } else {
                    // The logged distance is shown to two decimals in US locale, so the decimal
                    // separator is always a dot.
                    LoggingUtils.write(context, tag,
                        "isDistanceOk=$isDistanceOk (%.2f>=%d),".format(Locale.US, distance,
                            settings.getRttMinDistanceMeters())
                                + " isTimeDiffOk=$isTimeDiffOk (new:%s last:%s, timeDiff=%d)"
                            .format(Locale.US,
                                DateUtils.format(location.time, DateUtils.longDateFormat),
                                DateUtils.format(lastSavedLocation!!.time, DateUtils.longDateFormat), timeDiff))
                }
            }
        } else {
            LoggingUtils.write(context, tag, "Location not valid: goodAccuracy=$accuracyGood, validTime=$timeAfter")
        }
    }

    /**
     * Resetting lastSavedLocation makes the next accepted fix take the first-location branch
     * again.
     */
    fun clearLocations() {
        lastSavedLocation = null
        lastKnownLocation = null
    }

    fun sendLocation(location: Location) {
        // Without a device id nothing is queued, yet the caller still records the fix as
        // lastSavedLocation, so later thresholds are measured from a fix that was never sent.
        if (settings.getDeviceId().isNullOrEmpty()) //null or empty
            return

        val request = RealTimeLocationRequest(
            latitude = location.latitude,
                longitude = location.longitude,
                horizontalAccuracy = location.accuracy,
                verticalAccuracy = if (AndroidApiUtils.moreOrEqualsThenVersion(26))
                    location.verticalAccuracyMeters else null,
                timestamp = DateUtils.convertTimeToServerFormat(location.time)
        )
        // The request is queued rather than sent here.
        queue.putQueueRealTimeLocation(request)
    }
}
