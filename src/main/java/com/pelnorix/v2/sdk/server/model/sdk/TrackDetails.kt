/*
 * Holds one track's details as an immutable value: start and end addresses, cities and dates,
 * event counts, distance, duration, ratings per category, over-speed mileage and its TrackPoint
 * array.
 */
package com.pelnorix.v2.sdk.server.model.sdk

/**
 * Numeric and Boolean fields default to zero or false, but every nullable field has no default and
 * must be passed, even as null. The generated equals and hashCode compare points by array
 * identity, not by content.
 */
data class TrackDetails (
        val addressStart: String?,
        val addressEnd: String?,
        val endDate: String?,
        val startDate: String?,
        val trackId: String?,
        val accelerationCount: Int = 0,
        val decelerationCount: Int = 0,
        val distance: Double = 0.0,
        val duration: Double = 0.0,
        val rating: Double = 0.0,
        val phoneUsage: Double = 0.0,
        val originalCode: String?,
        val hasOriginChanged: Boolean = false,
        val midOverSpeedMileage: Double = 0.0,
        val highOverSpeedMileage: Double = 0.0,
        val points: Array<TrackPoint>?,
        val drivingTips: String?,
        val shareType: String?,
        val cityStart: String?,
        val cityFinish: String?,
        val ratingCornering: Double = 0.0,
        val ratingAcceleration: Double = 0.0,
        val ratingBraking: Double = 0.0,
        val ratingSpeeding: Double = 0.0,
        val ratingPhoneUsage: Double = 0.0,
        val ratingTimeOfDay: Double = 0.0,
        val addressStartParts: AddressParts?,
        val addressFinishParts: AddressParts?
)
