/*
 * Decides whether a parked user has started moving, switching between two phases. Activity
 * recognition updates arrive in onActivityUpdates. A moving reading starts a 10-second suspicion
 * timer, and if no still reading cancels it, recognition stops and high-accuracy fused location
 * updates run for up to one minute. An accurate fix far enough from the parking location invokes
 * the result block once and ends the run; otherwise the GPS timeout hands control back to
 * recognition. Every timer is a message on one Handler built on the given looper, and the
 * isRunning and registration flags guard each switch.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors

import android.content.BroadcastReceiver
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.pelnorix.v2.sdk.utils.ActivityRecognitionUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils

import java.util.concurrent.TimeUnit

class ActivityDetector(val context: Context, val looper: Looper) {
    private val tag = this::class.java.simpleName

    private lateinit var activityRecognitionClient: ActivityRecognitionClient
    private var task: Task<Void>? = null
    private lateinit var activityUpdatesReceiver: BroadcastReceiver

    private lateinit var handler: Handler
    private lateinit var parkingLocation: Location
    private var parkingRadius: Int = 100
    private var stillThreshold: Int = 15
    private val drivingThreshold: Int = 70

    private lateinit var fusedClient: FusedLocationProviderClient

    private lateinit var resultBlock: () -> Unit

    /**
     * True while a moving reading has queued msgRecognitionTimeout and no later non-moving reading
     * has cancelled it.
     */
    private var isMovingSuspicion = false

    var isRunning = false
        private set
    var isRecognitionRegistered = false
        private set

    var isGpsCheckRegistered = false
        private set

    fun requestStartMoving(parkingLocation: Location
                           , parkingRadius: Int
                           , stillThreshold: Int
                           , resultBlock: () -> Unit) {
        if (isRunning) {
            LoggingUtils.write(context, tag, "requestStartMoving ignored, running=$isRunning")
            return
        }

        LoggingUtils.write(context, tag, "requestStartMoving")

        activityRecognitionClient = ActivityRecognition.getClient(context)

        this.parkingLocation = parkingLocation
        this.parkingRadius = parkingRadius
        this.stillThreshold = stillThreshold
        this.resultBlock = resultBlock

        // Built before registerRecognition, which reads handler.looper; both timeouts and the
        // fused location callbacks are delivered on this looper.
        handler = object: Handler(looper) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                msg?.let {
                    onNewMessageWhat(it.what)
                }
            }
        }

        // Must be set before registerRecognition, which does nothing unless isRunning is true.
        isRunning = true

        registerRecognition()
    }

    private fun onNewMessageWhat(what: Int) {
        if (what == msgRecognitionTimeout) {
            LoggingUtils.write(context, tag, "Walking > 10 sec, run GPS checker")

            // Cleared so that, after a later GPS timeout, recognition needs a fresh moving reading
            // and another 10-second wait.
            if (isMovingSuspicion) {
                isMovingSuspicion = false
            }

            onRecognitionTimeout()
        }
        else if (what == msgGpsTimeout) {
            LoggingUtils.write(context, tag, "Gps case timeout")
            onGpsTimeout()
        }
    }

    /**
     * Runs after a minute without a qualifying fix: GPS stops and recognition resumes with
     * isMovingSuspicion already cleared.
     */
    private fun onGpsTimeout() {
        unregisterFusedClient()
        registerRecognition()
    }

    /**
     * Recognition stops first so no further activity updates touch the timers; then the one-minute
     * GPS deadline is queued and location updates start.
     */
    private fun onRecognitionTimeout() {
        unregisterRecognition()
        handler.sendEmptyMessageDelayed(msgGpsTimeout, gpsSuspicionTimeoutMs)
        registerFusedClient()
    }

    private fun registerFusedClient() {
        if (!isGpsCheckRegistered && isRunning) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
            val fusedRequest = LocationUtils.createFusedRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 1, 0, 0f)
            fusedClient.requestLocationUpdates(fusedRequest, locationCallback, handler.looper)
            isGpsCheckRegistered = true
        }
    }

    private fun unregisterFusedClient() {
        if (isGpsCheckRegistered) {
            fusedClient.removeLocationUpdates(locationCallback)
            isGpsCheckRegistered = false
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            locationResult?.let {
                onNewLocation(it.lastLocation)
            }
        }
    }

    /**
     * A fix counts only if it reports an accuracy below 30. It then passes if it is either beyond
     * the parking radius or moving fast beyond half of it.
     */
    fun onNewLocation(location: Location) {
        if (!isRunning || !isGpsCheckRegistered) {
            LoggingUtils.write(context, tag, "onNewLocation ignored, running=$isRunning, isGpsCheckRegistered=$isGpsCheckRegistered")
            return
        }

        val accuracy = location.accuracy
        val accuracyCase = accuracy < minLocationAccuracy

        // For example, accuracy 45 fails because 45 < 30 is false, and a fix without accuracy is
        // rejected whatever value it reports.
        if (!location.hasAccuracy() || !accuracyCase) {
            LoggingUtils.write(context, tag, "Bad accuracy case: hasAccuracy=${location.hasAccuracy()}, accuracyCase=$accuracyCase(${location.accuracy} < $minLocationAccuracy, lat=${location.latitude}, lon=${location.longitude}")
            return
        }

        val distance = LocationUtils.defineDistance(location, parkingLocation)

        val parkingCase = distance > parkingRadius
        // Example with radius 100: distance 120 passes parkingCase; distance 60 at speed 2.5
        // passes speedCase because 60 > 50 and 2.5 >= 2; distance 40 fails both at any speed.
        val speedCase = location.hasSpeed() && location.speed >= minSpeed && distance > parkingRadius / 2f

        if (parkingCase || speedCase) {
            // Dropping the GPS deadline keeps onGpsTimeout from re-registering recognition after
            // the run has ended.
            handler.removeMessages(msgGpsTimeout)
            val speedAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.speedAccuracyMetersPerSecond else 0f
            LoggingUtils.write(context, tag, "Good case: ($distance > ${parkingRadius / 2}), hasSpeed${location.hasSpeed()},speedCase(${location.speed} >= ${minSpeed}), speedAcc=$speedAccuracy" +
                    "lat=${location.latitude}, lon=${location.longitude}")
            resultBlock.invoke()
            // Recognition was already unregistered when the GPS phase began, so only the fused
            // client is left to stop; with isRunning false, later callbacks and cancelRequest do
            // nothing.
            isRunning = false
            unregisterFusedClient()
        }
        else {
            LoggingUtils.write(context, tag, "Bad case: parkingCase=$parkingCase($distance > $parkingRadius), speedCase: hasSpeed=${location.hasSpeed()},speedCase={$speedCase}(${location.speed} >= $minSpeed), lat=${location.latitude}, lon=${location.longitude}")
        }
    }

    private fun registerRecognition() {
        if (!isRecognitionRegistered && isRunning) {
            // The callback receives a map from DetectedActivity type to confidence; the receiver
            // is kept so unregisterRecognition can remove it.
            val pair = ActivityRecognitionUtils.registerRecognition(context, activityRecognitionClient, handler.looper,
                { this.onActivityUpdates(it) })

            task = pair.first
            activityUpdatesReceiver = pair.second
            isRecognitionRegistered = true
        }
    }

    fun onActivityUpdates(map: Map<Int, Int>) {
        if (!isRunning || !isRecognitionRegistered) {
            return
        }
        LoggingUtils.write(context, tag, map.toSortedMap().toString())

        val isMovingActivity = isMovingActivity(map)
        // Only changes of state act: a moving reading with no suspicion starts the 10-second
        // timer, and a non-moving reading during suspicion cancels it. Repeated moving readings
        // leave the pending timer as it is.
        when {
            isMovingSuspicion && !isMovingActivity-> {
                LoggingUtils.write(context, tag, "cancel pending GPS checker (less 10sec)")
                isMovingSuspicion = false
                handler.removeMessages(msgRecognitionTimeout)
            }

            !isMovingSuspicion && isMovingActivity -> {
                LoggingUtils.write(context, tag, "adding pending GPS checker (waiting 10 secs till run...)")
                isMovingSuspicion = true
                handler.sendEmptyMessageDelayed(msgRecognitionTimeout, recognitionSuspicionTimeoutMs)
            }

            else -> {
                LoggingUtils.write(context, tag, "Bad activity case")
            }
        }
    }

    // Moving when "still" confidence is missing or low, or "in vehicle" confidence is high
    private fun isMovingActivity(map: Map<Int, Int>): Boolean {
        // Example with stillThreshold 15: STILL 40 with IN_VEHICLE 80 counts as moving because 80
        // > 70; STILL 40 with IN_VEHICLE 70 does not; a map without STILL always counts as moving.
        val still = map[DetectedActivity.STILL]
        val stillCheck = still == null || still < stillThreshold

        val driving = map[DetectedActivity.IN_VEHICLE]
        val drivingCheck = driving != null && driving > drivingThreshold

        return stillCheck || drivingCheck
    }

    private fun unregisterRecognition() {
        if (isRunning && isRecognitionRegistered) {
            ActivityRecognitionUtils.unregisterRecognition(context, activityUpdatesReceiver)
            isRecognitionRegistered = false
        }
    }

    /**
     * Stops whichever phase is active and drops both pending timeouts; after a success or an
     * earlier cancel it does nothing.
     */
    fun cancelRequest() {
        if (isRunning) {
            unregisterRecognition()
            unregisterFusedClient()
            handler.removeCallbacksAndMessages(null)
            isRunning = false
        }
    }

    companion object {
        val recognitionSuspicionTimeoutMs = TimeUnit.SECONDS.toMillis(10)
        val msgRecognitionTimeout = 200001

        val gpsSuspicionTimeoutMs = TimeUnit.MINUTES.toMillis(1)
        val msgGpsTimeout = 200002

        /**
         * Compared with Location.accuracy in meters and with Location.speed in meters per second.
         */
        val minLocationAccuracy = 30
        val minSpeed = 2f

    }

}
