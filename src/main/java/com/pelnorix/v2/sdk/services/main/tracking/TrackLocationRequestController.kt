/*
 * Requests high-accuracy fused location updates and passes each received fix to the listeners
 * given at construction. start registers this object as the LocationCallback on the given looper,
 * so onLocationResult runs on that looper's thread. stop clears the running flag before removing
 * updates. The flag is checked again for every delivered fix, so fixes already queued when stop
 * runs are logged and dropped rather than forwarded.
 */
package com.pelnorix.v2.sdk.services.main.tracking

import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils

/**
 * minAccuracy is compared only to build the log line in onNewLocation. The listeners receive every
 * fix delivered while running, in the order they were passed.
 */
class TrackLocationRequestController(val context: Context, val looper: Looper, private val minAccuracy: Float = 500F, private vararg val locationListeners: LocationListener) : LocationCallback() {

    private val tag = TrackLocationRequestController::class.java.simpleName

    internal var running = false
        private set

    ////// params stuff
    private val priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    private val intervalInSeconds = 1L
    private val fastestIntervalInSeconds = 1L
    private var smallestDisplacement = 0F

    ////// api
    private var locationApi: FusedLocationProviderClient? = null

    /**
     * Calls made while already running are logged and ignored, so updates are registered at most
     * once per start/stop cycle.
     */
    fun start() {
        if (!running) {
            LoggingUtils.write(context, tag, "start controller")
            running = true
            registerLocationListener()
        } else LoggingUtils.write(context, tag, "start() ignored")
    }

    fun stop() {
        if (running) {
            running = false
            unregisterLocationListener()
            LoggingUtils.write(context, tag, "stop controller")
        } else LoggingUtils.write(context, tag, "stop() ignored")
    }

    //////////// requests stuff

    private fun registerLocationListener() {
        LoggingUtils.write(context, tag, "Register location requests: [priority=$priority, interval=${intervalInSeconds}, fastestInterval=${fastestIntervalInSeconds}, smallestDisplacement=${smallestDisplacement}]")

        locationApi = LocationServices.getFusedLocationProviderClient(context)
        val request = LocationUtils.createFusedRequest(priority, intervalInSeconds, fastestIntervalInSeconds, smallestDisplacement)
        // Passing this as the callback ties the updates to this instance, so
        // removeLocationUpdates(this) in unregisterLocationListener must use the same object.
        locationApi!!.requestLocationUpdates(request, this, looper)
    }

    /**
     * A null result, or one without a last location, is dropped. Of a batch, only its last
     * location is forwarded.
     */
    override fun onLocationResult(r: LocationResult?) {
        r?.lastLocation?.also { onNewLocation(it) }
    }

    internal fun onNewLocation(location: Location) {
        val isGoodAccuracy = location.accuracy < minAccuracy
        val locString = String.format(" prv=%s, lat=%.4f, lon=%.4f, speed=%.1f, hasAcc=%b, acc=%.1f, isGoodAcc=%b", location.provider, location.latitude, location.longitude, location.speed, location.hasAccuracy(), location.accuracy, isGoodAccuracy)
        LoggingUtils.write(context, tag, "onLocationResult: [$locString]")

        // Catches fixes that were already queued on the looper before stop cleared the flag.
        if (running) {
            LoggingUtils.write(context, tag, "Location approved")
            newLocation(location)
        } else LoggingUtils.write(context, tag, "Location ignored, controller not running")
    }

    private fun unregisterLocationListener() {
        // Does nothing if start was never called, because locationApi stays null until
        // registration.
        locationApi?.removeLocationUpdates(this)
    }

    private fun newLocation(location: Location) {
        locationListeners.forEach { it.onLocationChanged(location) }
    }

}
