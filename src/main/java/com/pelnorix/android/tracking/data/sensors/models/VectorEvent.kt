/*
 * Two plain value types for the three sensor axes, one of them with a timestamp; being data
 * classes, their equality compares every field.
 */
package com.pelnorix.android.tracking.data.sensors.models

/** One sensor reading: the three axes and the time it was taken, in seconds. */
data class VectorEvent(val x: Double = 0.0, val y: Double = 0.0, val z: Double = 0.0, val timestamp: Double = 0.0)

data class Vector(val x: Double = 0.0, val y: Double = 0.0, val z: Double = 0.0)
