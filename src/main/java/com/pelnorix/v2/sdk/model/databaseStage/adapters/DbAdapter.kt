/*
 * Converts the SDK's Track and TrackPoint into cache rows and rebuilds AddressParts from stored
 * address rows. Every row is tagged with the device id passed in. Address rows carry the track's
 * trackId as their trackToken, while point rows take the token the caller gives. Start and finish
 * addresses share one fill and one read through their common AddressPartsForDb base.
 */
package com.pelnorix.v2.sdk.model.databaseStage.adapters

import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint

/** Between the SDK's public track models and the rows of the track cache. */
object DbAdapter {

    /**
     * A field-for-field copy by name; a new Track field reaches the cache only if it is added
     * here.
     */
    fun toTrackForDb(track: Track, deviceId: String) = TrackForDb(
            deviceId = deviceId,
            trackId = track.trackId,
            addressStart = track.addressStart,
            addressEnd = track.addressEnd,
            endDate = track.endDate,
            startDate = track.startDate,
            accelerationCount = track.accelerationCount,
            decelerationCount = track.decelerationCount,
            distance = track.distance,
            duration = track.duration,
            rating = track.rating,
            phoneUsage = track.phoneUsage,
            originalCode = track.originalCode,
            hasOriginChanged = track.hasOriginChanged,
            midOverSpeedMileage = track.midOverSpeedMileage,
            highOverSpeedMileage = track.highOverSpeedMileage,
            drivingTips = track.drivingTips,
            shareType = track.shareType,
            cityStart = track.cityStart,
            cityFinish = track.cityFinish,
            ratingCornering = track.ratingCornering,
            ratingAcceleration = track.ratingAcceleration,
            ratingBraking = track.ratingBraking,
            ratingSpeeding = track.ratingSpeeding,
            ratingPhoneUsage = track.ratingPhoneUsage,
            ratingTimeOfDay = track.ratingTimeOfDay)

    fun toAddressStartPartsForDb(track: Track, deviceId: String) =
            fill(AddressStartPartsForDb(), track.addressStartParts, track.trackId, deviceId)

    fun toAddressFinishPartsForDb(track: Track, deviceId: String) =
            fill(AddressFinishPartsForDb(), track.addressFinishParts, track.trackId, deviceId)

    /**
     * Fills the row in place and returns it. When the track has no address parts every part is
     * null, but the device id and token are still set, so a row is still produced.
     */
    private fun <P : AddressPartsForDb> fill(row: P, parts: AddressParts?, token: String?, deviceId: String): P = row.apply {
        this.deviceId = deviceId
        trackToken = token
        countryCode = parts?.countryCode
        country = parts?.country
        county = parts?.county
        postalCode = parts?.postalCode
        state = parts?.state
        city = parts?.city
        distinct = parts?.distinct
        street = parts?.street
        house = parts?.house
    }

    /**
     * The point's momentDate is stored as pointDate and midSpeed as miDSpeed; the token comes from
     * the caller, not from the point.
     */
    fun toTrackPointForDb(point: TrackPoint, deviceId: String, token: String) = TrackPointForDb(
            deviceId = deviceId,
            trackToken = token,
            number = point.number,
            totalMeters = point.totalMeters,
            speed = point.speed,
            miDSpeed = point.midSpeed,
            pointDate = point.momentDate,
            latitude = point.latitude,
            longitude = point.longitude,
            height = point.height,
            course = point.course,
            yaw = point.yaw,
            lateral = point.lateral,
            alertType = point.alertType,
            alertValue = point.alertValue,
            speedType = point.speedType,
            speedLimit = point.speedLimit,
            phoneUsage = point.phoneUsage)

    fun toAddressParts(parts: AddressStartPartsForDb): AddressParts = toParts(parts)

    fun toAddressParts(parts: AddressFinishPartsForDb): AddressParts = toParts(parts)

    /**
     * AddressParts is built by position, so the argument order must follow its constructor; a swap
     * of same-typed arguments would still compile and put parts under the wrong names.
     */
    private fun toParts(parts: AddressPartsForDb) = AddressParts(parts.countryCode, parts.country, parts.county,
            parts.postalCode, parts.state, parts.city, parts.distinct, parts.street, parts.house)
}
