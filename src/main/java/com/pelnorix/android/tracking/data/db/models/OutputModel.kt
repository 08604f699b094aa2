package com.pelnorix.android.tracking.data.db.models

/**
 * What the rules worked out for one fix: degrees, metres, km/h, m/s² for acceleration,
 * deceleration and lateral acceleration, degrees per second for yaw.
 */
class OutputModel(val latitude: Double,
                  val longitude: Double,
                  val timestamp: Long,
                  val height: Int,
                  val accuracy: Float,
                  val course: Double,
                  val speedKmh: Double,
                  val midSpeed: Double,
                  val acceleration: Double,
                  val deceleration: Double,
                  val lateral: Double,
                  val yaw: Double,
                  val totalMeters: Double,
                  val isEstablishedIndexA: Boolean,
                  val isEstablishedIndexB: Boolean)
