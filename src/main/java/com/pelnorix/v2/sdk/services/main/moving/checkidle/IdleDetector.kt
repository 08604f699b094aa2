/*
 * Ends a trip when the car stops making progress, by calling a supplied block with a stop reason
 * when one of three delayed messages fires on this handler. requestUpdate starts fused location
 * updates and arms a location-timeout message. Each fix that passes the accuracy filter is
 * re-posted to this handler as msgNewLocation. Its handling re-arms the location timeout once the
 * car has moved far enough, and arms or removes the slow-speed and fast-speed timers. finish
 * cancels everything before calling the block, so any timeout or fix still queued is dropped.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkidle

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.util.concurrent.TimeUnit

/*
* Class which check that trip positionStatus isIdle and a car doesn't move
*
* Trip stop conditions:
 * - if location updates timeout {idleTimeoutMs}
 * - if speed <= {slowSpeed} and duration > {slowTimeoutMs}
 * - if speed >= {fastSpeed} and duration > {fastTimeoutMs}
*
*This checks  happen if IdleDetector#requestUpdate() is started
*/
class IdleDetector(val context: Context, looper: Looper) : Handler(looper) {

    private val tag = IdleDetector::class.java.simpleName
    var isRegistered = false
        private set(value) {
            field = value
        }
    private lateinit var idleBlock: ((String) -> Unit)
    private lateinit var fusedClient: FusedLocationProviderClient
    /**
     * Minimum distance from the last checkpoint for a fix to count as progress and restart the
     * location timeout; requestUpdate overwrites it.
     */
    private var idleDistanceMeters = 100f

    /**
     * These two flags track whether a slow or fast timeout message is pending, so a fix never
     * posts a duplicate or removes one that was never sent.
     */
    private var isSlowTimerRegistered = false
    private var isFastTimerRegistered = false
    private var idleTimeoutMs = TimeUnit.MINUTES.toMillis(5)
    private var slowTimeoutMs = TimeUnit.MINUTES.toMillis(4)
    private var fastTimeoutMs = TimeUnit.MINUTES.toMillis(2)
    /**
     * Position at which the location timeout was last restarted. It is null until the first
     * accepted fix, and cancelRequest does not clear it, so a later registration measures from the
     * old checkpoint.
     */
    private var lastCheckLocation:Location? = null

    /**
     * Updates arrive on the looper given to requestUpdate and go through onNewLocation; a null
     * result is ignored.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            locationResult?.let {
                onNewLocation(it.lastLocation)
            }
        }
    }

    /**
     * All what codes share this handler's queue, so removeMessages for one code leaves the others
     * pending.
     */
    companion object {
        var msgNewLocation = 201
            private set
        var msgNewSpeedLocation = 202
            private set
        var msgLocationTimeout = 203
            private set
        var msgToSlowTimeout = 204
            private set
        var msgToFastTimeout = 205
            private set

        var slowSpeed = 2.5f   //in m/s ~ 9km/h
        var fastSpeed = 69.4444f //in m/s ~ 250km/h
    }

    /**
     * Every message, including the delayed timeouts, is processed here in order on this handler's
     * looper.
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        msg?.let { onNewMessageWhat(it) }
    }

    @SuppressLint("MissingPermission")
    fun requestUpdate(
        idleTimeMs: Long,
        idleDistanceMeters: Float,
        slowTimeout: Long = slowTimeoutMs,
        fastTimeout: Long = fastTimeoutMs,
        idleBlock: ((String) -> Unit)
    ) {
        // A second call while registered is only logged, so the block and timeouts from the first
        // call stay in force.
        if (!isRegistered) {
            LoggingUtils.write(context, tag, "requestUpdate")
            this.idleBlock = idleBlock

            this.idleTimeoutMs = idleTimeMs
            this.slowTimeoutMs = slowTimeout
            this.fastTimeoutMs = fastTimeout
            this.idleDistanceMeters = idleDistanceMeters

            fusedClient = FusedLocationProviderClient(context)

            val request = LocationUtils.createFusedRequest(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                10, 0, 10f
            )
            fusedClient.requestLocationUpdates(request, locationCallback, looper)
            // Armed before any fix arrives, so even with no fixes at all the trip ends with a GPS
            // timeout after idleTimeMs.
            sendEmptyMessageDelayed(msgLocationTimeout, idleTimeMs)

            isRegistered = true
        } else {
            LoggingUtils.write(context, tag, "requestUpdate ignored, isRegistered=$isRegistered")
        }
    }

    fun cancelRequest() {
        if (isRegistered) {
            // A null token removes every pending message of this handler: queued fixes and all
            // three timeouts.
            removeCallbacksAndMessages(null)

            fusedClient.removeLocationUpdates(locationCallback)
            isRegistered = false
            // Flags are reset with the messages so the next registration can arm both timers
            // again.
            isSlowTimerRegistered = false
            isFastTimerRegistered = false
        }
    }

    private fun onNewMessageWhat(msg: Message) {
        // Messages dequeued after cancelRequest or finish are dropped here.
        if (isRegistered) {
            when (msg.what) {
                msgNewLocation -> {
                    val location = msg.obj as Location
                    // With idleDistanceMeters 100, a fix 60 m from the checkpoint leaves the
                    // timeout counting down. A fix 120 m away becomes the new checkpoint and
                    // pushes the timeout idleTimeoutMs further. A car creeping under 100 m per
                    // idleTimeoutMs therefore ends with GpsTimeout.
                    if(lastCheckLocation == null || LocationUtils.defineDistance(lastCheckLocation!!, location) >= idleDistanceMeters){
                        lastCheckLocation = location
                        LoggingUtils.write(context, tag, "onNewMessageWhat=msgNewLocation ($location)")
                        removeMessages(msgLocationTimeout)
                        sendEmptyMessageDelayed(msgLocationTimeout, idleTimeoutMs)
                    }
                    //2
                    if (!location.hasSpeed()) LoggingUtils.write(context,tag,"location don't have a speed")

                    // Example with slowSpeed 2.5: fixes at 1, 2 and 0 m/s arm one slow timeout at
                    // the first fix and leave it running, while a fix at 3 m/s removes it. So only
                    // slowTimeoutMs of uninterrupted slow fixes ends the trip; a fix without speed
                    // reports 0 and counts as slow.
                    if (location.speed <= slowSpeed && !isSlowTimerRegistered) {
                        isSlowTimerRegistered = true   //samen met sendEmptyMessage
                        sendEmptyMessageDelayed(msgToSlowTimeout, slowTimeoutMs)
                    } else if (location.speed > slowSpeed && isSlowTimerRegistered) {
                        isSlowTimerRegistered = false   //samen met remove messages
                        removeMessages(msgToSlowTimeout)
                    }
                    //3
                    if (location.speed >= fastSpeed && !isFastTimerRegistered) {
                        isFastTimerRegistered = true  //samen met sendEmptyMessage
                        sendEmptyMessageDelayed(msgToFastTimeout, fastTimeoutMs)
                    } else if (location.speed < fastSpeed && isFastTimerRegistered) {
                        isFastTimerRegistered = false //samen met remove messages
                        removeMessages(msgToFastTimeout)
                    }
                }
                msgLocationTimeout -> finish(SdkHandlerQueue.StopReasons.GpsTimeout.value)
                msgToFastTimeout -> finish(SdkHandlerQueue.StopReasons.HighSpeedTimeout.value)
                msgToSlowTimeout -> finish(SdkHandlerQueue.StopReasons.LowSpeedTimeout.value)
            }
        }
    }

    /**
     * Cancelling before invoking the block clears isRegistered, so the block can call
     * requestUpdate again without it being ignored.
     */
    internal fun finish(reason: String) {
        LoggingUtils.write(context, tag, reason)
        cancelRequest()
        idleBlock.invoke(reason)
    }


    fun onNewLocation(location: Location) {
        if (isRegistered) {
            LoggingUtils.write(context, tag, "onNewLocation, location=$location")
            // Fixes whose reported accuracy exceeds 50 m never reach the handler, so they neither
            // reset the location timeout nor change the speed timers; fixes without accuracy pass.
            if (location.hasAccuracy() && location.accuracy > 50) {
                LoggingUtils.write(context, tag, "Bad location accuracy: ${location.accuracy}")
                return
            }

            sendMessage(obtainMessage(msgNewLocation, location))
        } else {
            LoggingUtils.write(context, tag, "onNewLocation ignored, isRegistered=$isRegistered")
        }
    }
}
