/*
 * Watches location updates and calls a caller-supplied block once per over-limit episode. This
 * happens either when speed stays above a limit for a timeout, or at once when speed passes a
 * higher instant limit. startChecking must run first: it validates and stores the limits and
 * builds a Handler on the given looper. onLocationChanged then posts each location to that
 * handler, so the speed logic runs on the looper's thread. The flags isTimerRunning and notified
 * are shared between location and timer messages and are reset by a drop to the plain limit or by
 * stopChecking.
 */
package com.pelnorix.v2.sdk.services.main.tracking.speedlimit

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.LocationListener
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.util.Calendar

class SpeedLimitController : LocationListener {
    /**
     * Message codes that onNewMessage dispatches on; the private setters keep them fixed from
     * outside.
     */
    companion object {
        var msgNewLocation = 1
            private set
        var msgSpeedTimer = 2
            private set
    }

    val tag = SpeedLimitController::class.java.simpleName

    lateinit var context: Context
    lateinit var looper: Looper
    lateinit var handler: Handler

    /**
     * Receives a timestamp in milliseconds and the triggering location; it does nothing until
     * startChecking replaces it.
     */
    var speedBlock: (Long, Location) -> Unit = { _, _ -> }

    var speedLimitKmH = 100.0f
    var speedTimeoutMs: Long = 1000
    var instantSpeedLimit = 120.0f

    /**
     * True while a delayed timer message is queued, so later fast fixes do not queue a second one.
     */
    var isTimerRunning = false
    /**
     * Set after the block fires; it blocks further alerts until speed falls to speedLimitKmH or
     * below.
     */
    var notified = false
    var isRegistered = false

    fun startChecking(context: Context,
                      looper: Looper,
                      speedLimitKmH: Float,
                      speedTimeoutMs: Long,
                      instantSpeedLimit: Float,
                      block: (Long, Location) -> Unit) {

        // The limits are validated before the isRegistered test, so bad arguments throw even when
        // checking is already running.
        if (speedLimitKmH <= 0)
            throw IllegalArgumentException("Speed limit($speedLimitKmH) should be > 0 km/h")

        if (speedTimeoutMs < 1000)
            throw IllegalArgumentException("Speed timeout($speedTimeoutMs) should be >= 1000 ms")

        if (instantSpeedLimit <= speedLimitKmH)
            throw IllegalArgumentException("Instant speed limit($instantSpeedLimit) should be > speedLimitKmH($speedLimitKmH) km/h")

        // A repeated start is only logged; the earlier limits, block and handler stay in use.
        if (isRegistered) {
            LoggingUtils.write(context, tag, "startChecking() ignored, isRunning=$isRegistered")
            return
        }

        this.context = context
        this.speedBlock = block
        this.speedLimitKmH = speedLimitKmH
        this.speedTimeoutMs = speedTimeoutMs
        this.instantSpeedLimit = instantSpeedLimit

        // Location and timer messages both go through onNewMessage on the looper's thread, one at
        // a time in queue order.
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)

                if (msg != null) {
                    onNewMessage(msg.what, msg.obj);
                }
            }
        }

        isRegistered = true
    }

    fun stopChecking() {
        if (!isRegistered) {
            if (::context.isInitialized)
                LoggingUtils.write(context, tag, "stopChecking() ignored, isRegistered=$isRegistered")
            return
        }

        LoggingUtils.write(context, tag, "stopChecking()")

        // Cleared first so onLocationChanged stops posting new messages.
        isRegistered = false

        // Remove all callbacks to avoid further processing
        handler.removeCallbacksAndMessages(null)
        // Resetting the flags lets a later startChecking begin with no pending alert state.
        isTimerRunning = false
        notified = false
    }

    /**
     * Ignored before startChecking or after stopChecking; otherwise the location is queued instead
     * of being processed on the caller's thread.
     */
    override fun onLocationChanged(location: Location?) {
        if (!isRegistered || location == null)
            return

        val msg = Message()
        msg.what = msgNewLocation
        msg.obj = location

        handler.sendMessage(msg)
    }

    private fun onNewMessage(what: Int, obj: Any?) {
        if (what == msgNewLocation) {
            val location = obj as Location

            // Location.speed is in metres per second, so 30 m/s becomes 108 km/h.
            val speedKmH = location.speed * 3.6

            // With limits of 100 and 120 km/h: 130 km/h alerts at once with the current time, 108
            // km/h starts the timer, and 100 km/h cancels the timer and re-arms notification.
            if (speedKmH > instantSpeedLimit && !notified) {
                // Remove timer. It will never expire
                handler.removeMessages(msgSpeedTimer)
                isTimerRunning = false

                // Notify user
                val now = Calendar.getInstance().timeInMillis
                speedBlock(now, location)
                notified = true

            } else if (speedKmH > speedLimitKmH && !isTimerRunning && !notified) {
                val msg = Message()
                msg.what = msgSpeedTimer
                msg.obj = location

                // Speed reached but timer is not running,
                // Start timer and set isTimerRunning to true
                handler.sendMessageDelayed(msg, speedTimeoutMs)
                isTimerRunning = true

            } else if (speedKmH <= speedLimitKmH) {
                // Speed went down to acceptable and timer is running, stop it
                // and set isTimerRunning to false
                if (isTimerRunning) {
                    handler.removeMessages(msgSpeedTimer)
                    isTimerRunning = false
                }

                // Reset notify state when speed has dropped to allow new notification
                notified = false
            }

        } else if (what == msgSpeedTimer) {
            // Any drop to the limit or below removes a pending timer, so reaching here unnotified
            // means no slower fix arrived during the timeout.
            if (!notified) {

                // timer expired but we did not notify yet
                val location = obj as Location
                val now = Calendar.getInstance().timeInMillis

                // Set location time backward by the number of speed timeout
                // to give more precise info
                speedBlock(now - speedTimeoutMs, location)
                isTimerRunning = false
                notified = true
            }
        } else {
            // Only the two codes above are posted by this class.
            LoggingUtils.write(context, tag, "Unknown message, what=$what")
        }
    }
}
