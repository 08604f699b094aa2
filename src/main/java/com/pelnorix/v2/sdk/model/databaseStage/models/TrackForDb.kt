/*
 * Plain holders for the rows of the track cache tables, filled by the get resolvers and turned
 * into column values by the put resolvers. Every row carries the device id and the track token,
 * which together key it; TrackForDb and ShortTrackForDb keep the token in trackId, the address
 * parts and points in trackToken.
 */
package com.pelnorix.v2.sdk.model.databaseStage.models

/** A server track cached for one device, without its points and address parts. */
data class TrackForDb(
        var id: Long? = null,
        var deviceId: String? = null,
        var trackId: String? = null,
        var addressStart: String? = null,
        var addressEnd: String? = null,
        var endDate: String? = null,
        var startDate: String? = null,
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
        var ratingTimeOfDay: Double = 0.0)

/** The address parts of a cached track's start or end. */
abstract class AddressPartsForDb {
    /**
     * Null until the row is stored; the put resolvers leave it out when null, so SQLite's
     * AUTOINCREMENT assigns it.
     */
    var id: Long? = null
    var deviceId: String? = null
    var trackToken: String? = null
    var countryCode: String? = null
    var country: String? = null
    var county: String? = null
    var postalCode: String? = null
    var state: String? = null
    var city: String? = null
    var distinct: String? = null
    var street: String? = null
    var house: String? = null
}

/**
 * Start and finish parts share every field but are distinct classes, so each has its own resolvers
 * and table, and the get resolver builds the right subclass from its constructor. Neither defines
 * equals, so two objects with the same parts are unequal unless they are the same instance.
 */
class AddressStartPartsForDb : AddressPartsForDb()

class AddressFinishPartsForDb : AddressPartsForDb()

/** One point of a cached track. */
data class TrackPointForDb(
        var id: Long? = null,
        var deviceId: String? = null,
        var trackToken: String? = null,
        var number: Int = 0,
        var totalMeters: Double = 0.0,
        var speed: Double = 0.0,
        var miDSpeed: Double = 0.0,
        var pointDate: String? = null,
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var height: Double = 0.0,
        var course: Double = 0.0,
        var yaw: Double = 0.0,
        var lateral: Double = 0.0,
        var alertType: String? = null,
        var alertValue: Double = 0.0,
        var speedType: String? = null,
        var speedLimit: Double = 0.0,
        var phoneUsage: Boolean = false)

/**
 * A track's token and last update as the server lists them. Equality leaves out the row id, so a
 * row read from the database equals the same track from the server.
 */
class ShortTrackForDb(var id: Long?, var trackId: String?, var dateUpdated: String?, var version: Int, var deviceId: String?) {

    /**
     * Compares the same four fields that hashCode hashes, so equal objects hash alike: a row read
     * back with id 5 and a server item with id null but the same token, update date, version and
     * device are equal and match in sets and maps.
     */
    override fun equals(other: Any?): Boolean = other is ShortTrackForDb && trackId == other.trackId &&
            dateUpdated == other.dateUpdated && version == other.version && deviceId == other.deviceId

    /**
     * Hashes a list of the four fields, so the id never changes the hash.
     */
    override fun hashCode(): Int = listOf(trackId, dateUpdated, version, deviceId).hashCode()
}
