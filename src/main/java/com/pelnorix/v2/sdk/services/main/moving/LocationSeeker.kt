/*
 * Gets one location fix that is accurate enough from the fused location provider and hands it to a
 * callback. requestLocation builds a Handler on the caller's looper and posts a start message, and
 * the handler's messages then drive a loop: register for updates, and if no good fix arrives
 * within a minute, unregister and try again a minute later. The first fix under the accuracy limit
 * opens a five-second window in which only more accurate fixes replace bestLocation. When that
 * window closes, the best fix goes to resultBlock and the request is cancelled. Location updates
 * are delivered on the handler's looper, so they arrive on the same thread as the messages.
 */
package com.pelnorix.v2.sdk.services.main.moving

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.util.concurrent.TimeUnit

class LocationSeeker(val context: Context) {

    /**
     * Volatile so that isRunning can be read from other threads. Every message and location
     * callback checks it, so ones that are still pending after a cancel are dropped.
     */
    private @Volatile var running = false
    lateinit var handler: Handler
    lateinit var resultBlock: (Location) -> Unit
    private lateinit var fusedClient: FusedLocationProviderClient
    private var fusedClientRegistered: Boolean = false
    var bestLocation: Location? = null
    private var minLocationAccuracy: Float = 50f
    private val tag = LocationSeeker::class.java.simpleName
    /**
     * Built once and reused so that removeLocationUpdates removes the same callback that
     * requestLocationUpdates registered.
     */
    private val locationCallback = LocationUtils.createLocationCallback { location -> onNewLocation(location) }

    fun requestLocation(looper: Looper, minAccuracy: Float, onResult: (Location) -> Unit) {
        // A second call while a request is running is ignored, so the first caller's looper, limit
        // and callback stay in use.
        if (!running) {
            LoggingUtils.write(context, tag, "requestLocation")
            bestLocation = null
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
            minLocationAccuracy = minAccuracy
            resultBlock = onResult
            handler = object : Handler(looper) {
                override fun handleMessage(msg: Message?) {
                    super.handleMessage(msg)
                    msg?.let { onNewMessage(it) }
                }
            }
            // Must be set before the message is sent, because onNewMessageWhat drops every message
            // while running is false.
            running = true
            handler.sendEmptyMessage(msgRequestLocationUpdates)
        } else {
            LoggingUtils.write(context, tag, "requestLocation ignored, running=$running")
        }
    }

    fun isRunning() = running

    fun cancelRequest() {
        if (running) {
            running = false
            bestLocation = null
            unregisterFusedClient()
            // Removing all messages stops any pending retry or timeout, so a cancelled seeker
            // posts nothing more.
            handler.removeCallbacksAndMessages(null)
        }
    }

    internal fun onNewLocation(location: Location) {
        if (running && fusedClientRegistered) {
            LoggingUtils.write(context, tag, "onNewLocation: $location")
            // The check is strict: with the default limit of 50, a fix of 50.0 is rejected and one
            // of 49.9 is kept. A fix that has no accuracy value is always rejected.
            if (location.hasAccuracy() && location.accuracy < minLocationAccuracy) {
                // Only the first good fix cancels the one-minute timeout and starts the
                // five-second window. Later fixes do not restart it.
                if (bestLocation == null) {
                    LoggingUtils.write(context, tag, "setup best location timer")
                    handler.removeMessages(msgLocationUpdatesTimeout)
                    handler.sendEmptyMessageDelayed(
                        msgFindBestLocationTimeout,
                        findBestLocationTimeoutMs
                    )
                }
                if (bestLocation == null) {
                    bestLocation = location
                } else {
                    // A smaller accuracy value means a smaller error radius. If the best fix is
                    // 30, a fix of 12 replaces it, while a fix of 40 or an equal 30 is ignored.
                    if (bestLocation!!.accuracy > location.accuracy) {
                        bestLocation = location
                    } else LoggingUtils.write(context, tag, "ignored")
                }
            } else {
                LoggingUtils.write(
                    context,
                    tag,
                    "Bad accuracy: ${location.accuracy} < $minLocationAccuracy"
                )
            }
        } else {
            LoggingUtils.write(context, tag, "onNewLocation ignored: running=$running, registered=$fusedClientRegistered")
        }
    }

    private fun onNewMessage(msg: Message) {
        onNewMessageWhat(msg.what)
    }

    private fun onNewMessageWhat(what: Int) {
        if (running) when (what) {
            msgRequestLocationUpdates -> {
                LoggingUtils.write(context, tag, "Register location listener")
                // If registration throws, the timeout is still scheduled, so the next attempt
                // comes after one minute of timeout plus one minute of delay.
                registerFusedClient()
                handler.sendEmptyMessageDelayed(
                    msgLocationUpdatesTimeout,
                    acquireGoodGpsSignalTimeoutMs
                )
            }
            msgLocationUpdatesTimeout -> {
                LoggingUtils.write(
                    context,
                    tag,
                    "Find parking location timeout, next attempt in: $nextLocationUpdatesInMs ms"
                )
                unregisterFusedClient()
                handler.sendEmptyMessageDelayed(
                    msgRequestLocationUpdates,
                    nextLocationUpdatesInMs
                )
            }
            msgFindBestLocationTimeout -> {
                LoggingUtils.write(context, tag, "Found best location")
                // bestLocation is set in the same onNewLocation call that posts this message, so
                // it is not null when the message runs.
                resultBlock(bestLocation!!)
                bestLocation = null
                // Resets running and unregisters the client, so the seeker can be started again
                // with requestLocation.
                cancelRequest()
            }
        }
    }

    private fun registerFusedClient() {
        if (!fusedClientRegistered) {
            try {
                val request = LocationUtils.createFusedRequest(100, 1L, 0L, 0f)
                fusedClient.requestLocationUpdates(
                    request,
                    locationCallback,
                    handler.looper
                )
                fusedClientRegistered = true
            } catch (se: Throwable) {
                LoggingUtils.write(
                    context,
                    tag,
                    "Error registering fused location: ${se.message}, ${se.cause}"
                )
                se.printStackTrace()
            }
        }
    }

    private fun unregisterFusedClient() {
        if (fusedClientRegistered) {
            fusedClient.removeLocationUpdates(locationCallback)
            fusedClientRegistered = false
        }
    }

    companion object {
        /**
         * The three codes are the message types that onNewMessageWhat tells apart. Only this class
         * can change them.
         */
        var msgRequestLocationUpdates = 10001
            private set
        var msgLocationUpdatesTimeout = 10002
            private set
        var msgFindBestLocationTimeout = 10003
            private set
        val acquireGoodGpsSignalTimeoutMs = TimeUnit.MINUTES.toMillis(1)
        val findBestLocationTimeoutMs = TimeUnit.SECONDS.toMillis(5)
        val nextLocationUpdatesInMs = TimeUnit.MINUTES.toMillis(1)
    }
}
