/*
 * Turns each location fix, paired with the latest accelerometer and gyroscope vectors, into a
 * numbered TrackSample and queues it. The class is itself the sensor callback: invoke stores the
 * newest vector pair, and onLocationChanged consumes and clears it. Empty vectors are used when
 * full sensors are off or no reading arrived since the previous fix. Every sample carries this
 * instance's random track id, the optional token, a running point number and local wall-clock
 * seconds. Rules.newTrack runs once per controller, before any data.
 */
package com.pelnorix.v2.sdk.services.main.tracking.trackrecorder

import android.app.KeyguardManager
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.PowerManager
import com.google.android.gms.location.LocationListener
import com.pelnorix.android.tracking.base.interactors.Rules
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.track.ExtendedOutputModel
import com.pelnorix.v2.sdk.model.track.TrackModelAdapter
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong

internal class TrackRecorderController(val context: Context, val token: String?, private val isFullSensors: Boolean,
                              val queue: SdkHandlerQueue, val settings: SdkSettings)
    : LocationListener, (VectorEvent, VectorEvent) -> Unit {

    internal val emptyVector = VectorEvent()

    internal var accVector: VectorEvent? = null
    internal var gyroVector: VectorEvent? = null

    private val countInt: AtomicLong = AtomicLong()
    /**
     * Drawn once per controller from 0 until Int.MAX_VALUE and stamped on every sample as
     * uniqueId.
     */
    internal val trackId: Int = Random().nextInt(Int.MAX_VALUE)

    private val pm: PowerManager? = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val km: KeyguardManager? = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    init {
        Rules.newTrack()
    }


    override fun invoke(accelerometerVector: VectorEvent, gyroscopeVector: VectorEvent) {
        accVector = accelerometerVector
        gyroVector = gyroscopeVector
    }

    override fun onLocationChanged(location: Location) {
        // The elvis covers full-sensor mode when no sensor reading has arrived since the last fix.
        val accVector = (if (isFullSensors) this.accVector else emptyVector) ?: emptyVector
        val gyroVector = (if (isFullSensors) this.gyroVector else emptyVector) ?: emptyVector
        onNewDataSet(location, accVector, gyroVector)

        // Clearing ensures a vector pair is attached to at most one fix.
        if (isFullSensors) {
            this.accVector = null
            this.gyroVector = null
        }
    }

    internal fun onNewDataSet(location: Location, accVector: VectorEvent, gyroVector: VectorEvent) {
        val model = proceedData(location, accVector, gyroVector)
        // The counter starts at zero, so the first sample gets number 1.
        val pointNumber = countInt.incrementAndGet()
        val sample = createSample(isFullSensors, model.outputModel, model.accVe, model.gyroVe)

        sample.accuracy = location.accuracy
        // Uses isInteractive from API 20 onward and isScreenOn below that; a missing service reads
        // as false.
        sample.isScreenOn = if (Build.VERSION.SDK_INT >= 20) pm?.isInteractive ?: false else pm?.isScreenOn ?: false
        sample.isDeviceBlocked = km?.isKeyguardLocked ?: false

        // The Int track id is widened to Long for uniqueId.
        setSampleInfo(sample, trackId.toLong(), token, pointNumber, model.tickTimestampInSec)
        queue.putQueueNewTrackPoint(sample)
    }

    internal fun setSampleInfo(sample: TrackSample, trackId: Long, token: String? = null, pointNumber: Long, tickTime: Long) {
        sample.run {
            uniqueId = trackId
            deviceId = token
            number = pointNumber
            tickTimestamp = tickTime
        }
    }

    // Rules
    private fun createSample(isFullSensors: Boolean, outputModel: OutputModel, aV: VectorEvent, gV: VectorEvent): TrackSample {
        return TrackDataProcessor.createSample(listOf(outputModel), isFullSensors, aV, gV)
    }

    private fun proceedData(location: Location, aV: VectorEvent, gV: VectorEvent): ExtendedOutputModel {
        val outputModel = TrackDataProcessor.proceed(TrackModelAdapter.toInputModel(location, aV, gV), isFullSensors)

        // Local time in seconds
        val tickTimestampInSec = (System.currentTimeMillis() + TimeZone.getDefault().rawOffset) / 1000L
        return ExtendedOutputModel(tickTimestampInSec, outputModel, aV, gV)
    }

}
