/*
 * Receives a track's summary from Gson, along with its points. This covers addresses, counts,
 * distance, duration, over-speed mileage and per-category ratings. Gson fills fields by their
 * @SerializedName keys. toString prints them all for inspection.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

/**
 * All properties have initializers and there is no constructor parameter, so a no-argument
 * constructor exists. Gson can then leave a missing key at 0, 0.0, false or null.
 */
class TrackDetails{
    @SerializedName("AccelerationCount")
    var accelerationCount: Int = 0
    @SerializedName("AddressEnd")
    var addressEnd: String? = null
    /**
     * The JSON key says Finish while the text counterpart uses AddressEnd. Both describe the end
     * of the track, so keep their keys distinct when editing.
     */
    @SerializedName("AddressFinishParts")
    var addressFinishParts: AddressPartsServerModel? = null
    @SerializedName("AddressStart")
    var addressStart: String? = null
    @SerializedName("AddressStartParts")
    var addressStartParts: AddressPartsServerModel? = null
    @SerializedName("CityFinish")
    var cityFinish: String? = null
    @SerializedName("CityStart")
    var cityStart: String? = null
    @SerializedName("DecelerationCount")
    var decelerationCount: Int = 0
    @SerializedName("Distance")
    var distance: Double = 0.0
    @SerializedName("DrivingTips")
    var drivingTips: String? = null
    @SerializedName("Duration")
    var duration: Double = 0.0
    @SerializedName("EndDate")
    var endDate: String? = null
    /**
     * The property name adds a has prefix that the JSON key "OriginChanged" lacks.
     */
    @SerializedName("OriginChanged")
    var hasOriginChanged: Boolean = false
    @SerializedName("HighOverSpeedMileage")
    var highOverSpeedMileage: Double = 0.0
    @SerializedName("MidOverSpeedMileage")
    var midOverSpeedMileage: Double = 0.0
    /**
     * The property is named originalCode, but Gson reads it from "TrackOriginCode".
     */
    @SerializedName("TrackOriginCode")
    var originalCode: String? = null
    @SerializedName("PhoneUsage")
    var phoneUsage: Double = 0.0
    /**
     * This stays null when the response has no Points key. It is typed with TrackPointServerModel,
     * not the TrackPoint used by Track.
     */
    @SerializedName("Points")
    var points: Array<TrackPointServerModel>? = null
    @SerializedName("Rating")
    var rating: Double = 0.0
    @SerializedName("RatingAcceleration")
    var ratingAcceleration: Double = 0.0
    @SerializedName("RatingBraking")
    var ratingBraking: Double = 0.0
    @SerializedName("RatingCornering")
    var ratingCornering: Double = 0.0
    @SerializedName("RatingPhoneUsage")
    var ratingPhoneUsage: Double = 0.0
    @SerializedName("RatingSpeeding")
    var ratingSpeeding: Double = 0.0
    @SerializedName("RatingTimeOfDay")
    var ratingTimeOfDay: Double = 0.0
    @SerializedName("ShareType")
    var shareType: String? = null
    @SerializedName("StartDate")
    var startDate: String? = null
    /**
     * trackId is filled from the "TrackToken" key, not from any key named Id.
     */
    @SerializedName("TrackToken")
    var trackId : String? = null

    /**
     * Every field is listed, but not in declaration order, so a new field must be added here by
     * hand. points uses contentToString so that its elements print instead of an array reference.
     * A null array prints as "null".
     */
    override fun toString(): String {
        return "TrackDetails(addressStart=$addressStart, addressEnd=$addressEnd, endDate=$endDate, startDate=$startDate, trackId=$trackId, accelerationCount=$accelerationCount, decelerationCount=$decelerationCount, distance=$distance, duration=$duration, rating=$rating, phoneUsage=$phoneUsage, originalCode=$originalCode, hasOriginChanged=$hasOriginChanged, midOverSpeedMileage=$midOverSpeedMileage, highOverSpeedMileage=$highOverSpeedMileage, drivingTips=$drivingTips, shareType=$shareType, cityStart=$cityStart, cityFinish=$cityFinish, points=${points?.contentToString()}, ratingCornering=$ratingCornering, ratingAcceleration=$ratingAcceleration, ratingBraking=$ratingBraking, ratingSpeeding=$ratingSpeeding, ratingPhoneUsage=$ratingPhoneUsage, ratingTimeOfDay=$ratingTimeOfDay, addressStartParts=$addressStartParts, addressFinishParts=$addressFinishParts)"
    }

}
