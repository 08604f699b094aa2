/*
 * Listens to the default accelerometer and gyroscope and gives the listener one reading from each
 * as a pair. Each event overwrites the latest slot for its sensor type. Once both slots are
 * filled, the pair is fired and both slots are cleared, so a newer reading of one type replaces an
 * older unpaired one. Events arrive through a Handler on the given looper and are ignored while
 * not running.
 */
package com.pelnorix.v2.sdk.services.main.tracking

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper

import com.pelnorix.android.tracking.data.sensors.models.VectorEvent

/**
 * Provides paired sensors vector data to the listener
 * Listener invokes when new sensor event comes, then wait for pair from another sensor
 */
class TrackSensorsController(val context: Context, looper: Looper, private val listener: (accelerometerValue: VectorEvent, gyroscopeValue: VectorEvent)->Unit) : SensorEventListener {

    private val handler: Handler = Handler(looper)

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Volatile
    internal var lastAccelerometerValue: VectorEvent? = null
    @Volatile
    internal var lastGyroscopeValue: VectorEvent? = null

    internal var running = false
        private set

    override fun onSensorChanged(event: SensorEvent?) {
        if (running && event != null) {
            onNewValues(event.values, event.sensor.type)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * values must hold at least three entries. Example: accelerometer A1, then accelerometer A2,
     * then gyroscope G1 give one call with (A2, G1), and A1 is never delivered.
     */
    internal fun onNewValues(values: FloatArray, type: Int) {
        val x = values[0].toDouble()
        val y = values[1].toDouble()
        val z = values[2].toDouble()
        // The timestamp is wall-clock time cut to whole seconds, not the event's own timestamp:
        // 1234567 ms becomes 1234.0.
        val timestamp_sec = (System.currentTimeMillis()/1000).toDouble()

        //update
        when (type) {
            // Other sensor types change neither slot, and they cannot complete a pair, because
            // both slots are cleared whenever they are both filled.
            Sensor.TYPE_ACCELEROMETER -> lastAccelerometerValue = VectorEvent(x, y, z, timestamp_sec)
            Sensor.TYPE_GYROSCOPE -> lastGyroscopeValue = VectorEvent(x, y, z, timestamp_sec)
        }

        //fire
        val acc = lastAccelerometerValue
        val gyro = lastGyroscopeValue
        if (acc != null && gyro != null) {
            listener.invoke(acc, gyro)

            //clear pair
            lastGyroscopeValue = null
            lastAccelerometerValue = null
        }
    }

    internal fun start() {
        if (!running) {
            // Both sensors use SENSOR_DELAY_NORMAL and the same handler, so their callbacks run on
            // one thread.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL, handler)
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL, handler)
            running = true
        }
    }

    internal fun stop() {
        if (running) {
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
            running = false
        }
    }

}
