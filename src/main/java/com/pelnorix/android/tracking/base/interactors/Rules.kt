/*
 * Computes, fix by fix, the values stored for a track point, and folds several of those results
 * into one sample. work keeps its last result in shared state, guarded by the object's lock
 * together with newTrack, and measures each new fix against it. The rolling list of recent speeds
 * sits beside that state and is emptied whenever there is no usable previous fix. doSample keeps
 * no state: it takes a batch of work's results plus two sensor readings and builds a TrackSample.
 */
package com.pelnorix.android.tracking.base.interactors

import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.utils.LocationUtils
import kotlin.math.abs

/**
 * Turns location fixes into the driving values a track stores. Each fix is measured against the
 * previous one: the distance between them adds to the total, the change of speed over the time
 * between them is the acceleration or deceleration, the change of course is the yaw rate, and
 * speed times yaw rate is the lateral acceleration. A fix more than MAX_GAP_SECONDS after the
 * previous one (or before it) starts afresh, and so does a new track.
 */
object Rules {

    /**
     * Largest gap, in seconds, over which a fix still continues from the previous one; a gap of
     * exactly 300 still counts.
     */
    const val MAX_GAP_SECONDS = 300L
    /** Fixes averaged into the mean speed. */
    const val MID_SPEED_WINDOW = 5
    /** m/s² of speeding up (index A) or slowing down (index B) that counts as a harsh event. */
    const val HARSH_THRESHOLD = 2.7
    private const val STANDARD_GRAVITY = 9.80665

    /**
     * The last result of work, or null after newTrack; it is read and written only under the
     * object's lock.
     */
    private var previous: OutputModel? = null
    /**
     * Speeds in km/h of the fixes since the last restart, capped at MID_SPEED_WINDOW by dropping
     * the oldest.
     */
    private val recentSpeeds = ArrayDeque<Double>()

    /** The next fix is the first of a track. */
    @Synchronized
    fun newTrack() {
        previous = null
    }

    /** The sensor readings of the input are used by doSample, from the recorder's vectors. */
    @Suppress("UNUSED_PARAMETER")
    @Synchronized
    fun work(inputModel: InputModel, withSensors: Boolean): OutputModel {
        // Coordinates arrive scaled by 1e9; for example, 52500000000 becomes 52.5 degrees.
        val latitude = inputModel.latitude / 1_000_000_000.0
        val longitude = inputModel.longitude / 1_000_000_000.0
        // A previous fix counts only if this one is 0 to MAX_GAP_SECONDS later. An out-of-order
        // fix, or one 301 s later, starts afresh with no distance and no change.
        val last = previous?.takeIf { inputModel.timestamp - it.timestamp in 0..MAX_GAP_SECONDS }
        if (last == null) recentSpeeds.clear()

        val seconds = last?.let { (inputModel.timestamp - it.timestamp).toDouble() } ?: 0.0
        val meters = last?.let { LocationUtils.defineDistance(it.latitude, it.longitude, latitude, longitude) } ?: 0.0
        // The fix's own speed; a fix without one gets the speed over the distance covered.
        val speedKmh = if (inputModel.locationSpeed > 0f) inputModel.locationSpeed * 3.6
                       else if (seconds > 0) meters / seconds * 3.6 else 0.0
        val course = inputModel.locationTrueHeading.toDouble()

        var change = 0.0
        var yaw = 0.0
        // Two fixes with the same timestamp give seconds 0, so change and yaw stay 0 instead of
        // dividing by zero, while their distance still adds to the total.
        if (last != null && seconds > 0) {
            // Change in m/s per second: going from 36 to 54 km/h over 5 s gives 18 / 3.6 / 5 = 1.0
            // m/s².
            change = (speedKmh - last.speedKmh) / 3.6 / seconds
            yaw = turn(last.course, course) / seconds
        }
        // Speed in m/s times yaw rate in radians per second: 72 km/h turning at 10 degrees per
        // second gives 20 × 0.1745 ≈ 3.5 m/s², and the sign follows the turn.
        val lateral = speedKmh / 3.6 * Math.toRadians(yaw)

        // The new speed is added before averaging, so midSpeed is never taken over an empty list.
        recentSpeeds.addLast(speedKmh)
        while (recentSpeeds.size > MID_SPEED_WINDOW) recentSpeeds.removeFirst()

        // At most one of acceleration and deceleration is nonzero, and both are positive
        // magnitudes. Going from 0 to 50 km/h in 5 s gives 2.78 m/s², which reaches
        // HARSH_THRESHOLD and sets index A.
        val acceleration = if (change > 0) change else 0.0
        val deceleration = if (change < 0) -change else 0.0
        // Height goes from millimetres to whole metres by integer division, so 1999 mm becomes 1
        // m.
        val output = OutputModel(
                latitude = latitude,
                longitude = longitude,
                timestamp = inputModel.timestamp,
                height = inputModel.height / 1000,
                accuracy = inputModel.accuracy,
                course = course,
                speedKmh = speedKmh,
                midSpeed = recentSpeeds.average(),
                acceleration = acceleration,
                deceleration = deceleration,
                lateral = lateral,
                yaw = yaw,
                totalMeters = (last?.totalMeters ?: 0.0) + meters,
                isEstablishedIndexA = acceleration >= HARSH_THRESHOLD,
                isEstablishedIndexB = deceleration >= HARSH_THRESHOLD)
        previous = output
        return output
    }

    /**
     * One sample from the outputs of a fix (the last one gives position and time, the mean of all
     * gives the speeds) and, with full sensors, the readings beside it: acceleration in g, the raw
     * readings as the origins.
     */
    fun doSample(outputModels: List<OutputModel>, fullSensors: Boolean, aV: VectorEvent, gV: VectorEvent): TrackSample {
        // An empty list throws NoSuchElementException here, before any averaging.
        val last = outputModels.last()
        return TrackSample().apply {
            latitude = last.latitude
            longitude = last.longitude
            timestamp = last.timestamp
            height = last.height
            accuracy = last.accuracy
            course = last.course
            speedKmh = outputModels.map { it.speedKmh }.average()
            midSpeed = outputModels.map { it.midSpeed }.average()
            // The peaks of acceleration and deceleration are kept rather than the means, and a
            // harsh flag from any single result carries into the sample.
            acceleration = outputModels.maxOf { it.acceleration }
            deceleration = outputModels.maxOf { it.deceleration }
            lateral = last.lateral
            yaw = last.yaw
            totalMeters = last.totalMeters
            isEstablishedIndexA = outputModels.any { it.isEstablishedIndexA }
            isEstablishedIndexB = outputModels.any { it.isEstablishedIndexB }
            // Without full sensors, the sensor fields are left as TrackSample has them.
            if (fullSensors) {
                // Accelerometer axes are divided by standard gravity, so 9.80665 becomes 1 g;
                // gyroscope values and all origins are copied as given.
                accelerationX = aV.x / STANDARD_GRAVITY
                accelerationY = aV.y / STANDARD_GRAVITY
                accelerationZ = aV.z / STANDARD_GRAVITY
                accelerationXOrigin = aV.x
                accelerationYOrigin = aV.y
                accelerationZOrigin = aV.z
                gyroscopeX = gV.x
                gyroscopeY = gV.y
                gyroscopeZ = gV.z
                gyroscopeXOrigin = gV.x
                gyroscopeYOrigin = gV.y
                gyroscopeZOrigin = gV.z
            }
        }
    }

    /** The signed turn from one course to another, in degrees within -180..180. */
    private fun turn(from: Double, to: Double): Double {
        // Kotlin's % keeps the sign of the dividend, so adding 540 brings the value into 180..900
        // before the second %. From 350 to 10 this gives -340, then 200, then 200, then 20: a turn
        // of +20 degrees.
        val delta = ((to - from) % 360 + 540) % 360 - 180
        // Both -180 and 180 come back as 180, so an about-turn always has the same sign.
        return if (abs(delta) == 180.0) 180.0 else delta
    }
}
