/*
 * Holds one speed violation's date, coordinates, measured speed and speed limit.
 */
package com.pelnorix.v2.sdk

data class SpeedViolation(
    val date: Long,
    val latitude: Double,
    val long: Double,
    val yourSpeed: Float,
    val speedLimit: Float
)
