/*
 * A plain mutable holder for one sample. Every field has a default, so a new instance can be
 * filled field by field, as the get resolver does. The put and get resolvers each list every
 * field, so a new field needs a column and both mappings.
 */
package com.pelnorix.v2.sdk.model.database.models

/** One recorded point of a track, as the rules computed it; one row of SampleTable. */
class TrackSample {
    /**
     * Null until stored; while it is null the put resolver leaves the id out of the values.
     */
    var id: Long? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /** Epoch seconds of the fix. */
    var timestamp: Long = 0
    var tickTimestamp: Long = 0
    var speedKmh: Double = 0.0
    var midSpeed: Double = 0.0
    var course: Double = 0.0
    var height: Int = 0
    var acceleration: Double = 0.0
    var deceleration: Double = 0.0
    var lateral: Double = 0.0
    var yaw: Double = 0.0
    var totalMeters: Double = 0.0
    var accuracy: Float = 0f
    /**
     * Stored as 1 or 0 and read back with any non-zero value meaning true.
     */
    var isEstablishedIndexA: Boolean = false
    var isEstablishedIndexB: Boolean = false
    var startDate: String? = null
    var endDate: String? = null
    var uniqueId: Long = 0
    var number: Long = 0
    var deviceId: String? = null
    var accelerationX: Double = 0.0
    var accelerationY: Double = 0.0
    var accelerationZ: Double = 0.0
    var gyroscopeX: Double = 0.0
    var gyroscopeY: Double = 0.0
    var gyroscopeZ: Double = 0.0
    var accelerationXOrigin: Double = 0.0
    var accelerationYOrigin: Double = 0.0
    var accelerationZOrigin: Double = 0.0
    var gyroscopeXOrigin: Double = 0.0
    var gyroscopeYOrigin: Double = 0.0
    var gyroscopeZOrigin: Double = 0.0
    var isScreenOn: Boolean = false
    var isDeviceBlocked: Boolean = false
}
