/*
 * One point of a track handed out by the SDK, free of Gson.
 */
package com.pelnorix.v2.sdk.server.model.sdk

/**
 * Lines up with TrackPointServerModel in field order and type, with midSpeed, momentDate and
 * speedType where that class has miDSpeed, pointDate and high; unlike it, no field has a default.
 */
data class TrackPoint(val number: Int,
                      val totalMeters: Double,
                      val speed: Double,
                      val midSpeed: Double,
                      val momentDate: String?,
                      val latitude: Double,
                      val longitude: Double,
                      val height: Double,
                      val course: Double,
                      val yaw: Double,
                      val lateral: Double,
                      val alertType: String?,
                      val alertValue: Double,
                      val speedType: String?,
                      val speedLimit: Double,
                      val phoneUsage: Boolean)
