/*
 * A mutable holder for one fix that Rules.work reads. It is filled field by field, and any field
 * never set keeps its zero or empty default. work treats a locationSpeed left at 0 as a missing
 * speed.
 */
package com.pelnorix.android.tracking.data.db.models

import com.pelnorix.android.tracking.data.sensors.models.Vector

/**
 * One location fix with the sensor readings beside it. Coordinates are degrees scaled by 1e9,
 * height is in millimetres, speed in m/s, timestamp in epoch seconds.
 */
class InputModel {
    var accelerometerTimestampSinceReboot: Double = 0.0
    var accelerometerAcceleration: Vector = Vector()
    var gyroRotation: Vector = Vector()
    var gyroTimestampSinceReboot: Double = 0.0
    var latitude: Long = 0
    var longitude: Long = 0
    var accuracy: Float = 0f
    var height: Int = 0
    var locationSpeed: Float = 0f
    var timestamp: Long = 0
    var locationTrueHeading: Float = 0f
    var loggingTime: String = ""
}
