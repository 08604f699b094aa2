package com.pelnorix.v2.sdk.server.model.sdk

/**
 * Class which represent a Track
 */
data class Track(
    var addressStart: String? = null,
    var addressEnd: String? = null,
    var endDate: String? = null,
    var startDate: String? = null,
    var trackId: String? = null,
    var accelerationCount: Int = 0,
    var decelerationCount: Int = 0,
    var distance: Double = 0.0,
    var duration: Double = 0.0,
    var rating: Double = 0.0,
    var phoneUsage: Double = 0.0,
    var originalCode: String? = null,
    var hasOriginChanged: Boolean = false,
    var midOverSpeedMileage: Double = 0.0,
    var highOverSpeedMileage: Double = 0.0,
    var drivingTips: String? = null,
    var shareType: String? = null,
    var cityStart: String? = null,
    var cityFinish: String? = null,
    var ratingCornering: Double = 0.0,
    var ratingAcceleration: Double = 0.0,
    var ratingBraking: Double = 0.0,
    var ratingSpeeding: Double = 0.0,
    var ratingPhoneUsage: Double = 0.0,
    var ratingTimeOfDay: Double = 0.0,
    val addressStartParts: AddressParts?,
    val addressFinishParts: AddressParts?
) {

}
