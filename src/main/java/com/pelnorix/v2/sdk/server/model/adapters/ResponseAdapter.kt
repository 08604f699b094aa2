/*
 * Translates server response models into the SDK's track, dashboard and detail models. Each method
 * takes one response and builds its result directly, with no shared state, so the methods can be
 * called in any order. List-shaped responses go through map and toTypedArray, and a null list
 * becomes an empty array. Point arrays and diagram series are handed to PointsAdapter and
 * DiagramEntryAdapter, and address parts to TrackModelAdapter.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.track.TrackModelAdapter
import com.pelnorix.v2.sdk.server.model.response.DashboardInfoResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingTimeDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackOriginDictionaryResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import com.pelnorix.v2.sdk.server.model.response.MileageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.PhoneUsageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.SpeedDetailsResponse
import com.pelnorix.v2.sdk.server.model.sdk.DashboardInfo
import com.pelnorix.v2.sdk.server.model.sdk.DrivingDetails
import com.pelnorix.v2.sdk.server.model.sdk.DrivingTimeDetails
import com.pelnorix.v2.sdk.server.model.sdk.MileageDetails
import com.pelnorix.v2.sdk.server.model.sdk.PhoneDetails
import com.pelnorix.v2.sdk.server.model.sdk.SpeedDetails
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint

object ResponseAdapter {

    /**
     * Copies every field of each listed track into a Track by position, so the argument order must
     * match the Track constructor. For example, a response with three tracks yields a
     * three-element array in the same order, and a null list yields an empty array.
     */
    fun toTracks(responseModel: GetTracksResponse): Array<Track> = responseModel.tracks?.map { Track(it.addressStart, it.addressEnd, it.endDate,
            it.startDate, it.trackId, it.accelerationCount, it.decelerationCount,
            it.distance, it.duration, it.rating, it.phoneUsage, it.originalCode,
            it.hasOriginChanged, it.midOverSpeedMileage, it.highOverSpeedMileage,
            it.drivingTips, it.shareType, it.cityStart, it.cityFinish,
            it.ratingCornering, it.ratingAcceleration, it.ratingBraking, it.ratingSpeeding,
            it.ratingPhoneUsage, it.ratingTimeOfDay,
            TrackModelAdapter.toAddressParts(it.addressStartParts), TrackModelAdapter.toAddressParts(it.addressFinishParts))
    }?.toTypedArray() ?: emptyArray<Track>()

    /**
     * Builds one ShortTrackForDb per entry from only its track token and update date. The first
     * and last arguments are always null and the fourth is always 1.
     */
    fun toShortTracks(responseModel: GetTracksShortDataResponse): Array<ShortTrackForDb> = responseModel.tracks?.map {
        ShortTrackForDb(null, it.trackToken, it.dateUpdated, 1, null)
    }?.toTypedArray() ?: emptyArray<ShortTrackForDb>()

    /**
     * Does the same conversion as the overload above, for the offset variant of the short-data
     * response, so both must change together to keep the produced objects alike.
     */
    fun toShortTracks(responseModel: GetTracksShortDataOffsetResponse): Array<ShortTrackForDb> = responseModel.tracks?.map {
        ShortTrackForDb(null, it.trackToken, it.dateUpdated, 1, null)
    }?.toTypedArray() ?: emptyArray<ShortTrackForDb>()

    /**
     * Repeats the field list of the other toTracks overload for the offset response, so adding a
     * Track field means editing both.
     */
    fun toTracks(responseModel: GetTracksOffsetResponse): Array<Track> = responseModel.tracks?.map {
        Track(it.addressStart, it.addressEnd, it.endDate,
                it.startDate, it.trackId, it.accelerationCount, it.decelerationCount,
                it.distance, it.duration, it.rating, it.phoneUsage, it.originalCode,
                it.hasOriginChanged, it.midOverSpeedMileage, it.highOverSpeedMileage,
                it.drivingTips, it.shareType, it.cityStart, it.cityFinish,
                it.ratingCornering, it.ratingAcceleration, it.ratingBraking, it.ratingSpeeding,
                it.ratingPhoneUsage, it.ratingTimeOfDay,
                TrackModelAdapter.toAddressParts(it.addressStartParts), TrackModelAdapter.toAddressParts(it.addressFinishParts))
    }?.toTypedArray() ?: emptyArray<Track>()

    /**
     * Builds a TrackDetails from the single track in the response. The converted point array is
     * inserted by position between highOverSpeedMileage and drivingTips.
     */
    fun toTrackDetails(trackDetailsResponse: GetTrackDetailsResponse): TrackDetails {

        // The non-null assertion makes a response without a track throw NullPointerException
        // instead of returning a value.
        val track = trackDetailsResponse.track!!
        // A null points array becomes an empty array here, so TrackDetails always receives a
        // non-null array.
        val points: Array<TrackPoint> = PointsAdapter.toPoints(track.points)

        return TrackDetails(track.addressStart, track.addressEnd, track.endDate,
                track.startDate, track.trackId, track.accelerationCount, track.decelerationCount,
                track.distance, track.duration, track.rating, track.phoneUsage, track.originalCode,
                track.hasOriginChanged, track.midOverSpeedMileage, track.highOverSpeedMileage,
                points, track.drivingTips, track.shareType, track.cityStart, track.cityFinish,
                track.ratingCornering, track.ratingAcceleration, track.ratingBraking,
                track.ratingSpeeding, track.ratingPhoneUsage, track.ratingTimeOfDay,
                TrackModelAdapter.toAddressParts(track.addressStartParts), TrackModelAdapter.toAddressParts(track.addressFinishParts))
    }

    /**
     * Passes the dashboard scores and levels through unchanged; no value is computed here.
     */
    fun toDashboardInfo(response: DashboardInfoResponse): DashboardInfo {
        return DashboardInfo(response.rating,
                response.discount,
                response.drivingLevel,
                response.speedLevel,
                response.mileageLevel,
                response.phoneLevel,
                response.timeOfDayScore)
    }

    /**
     * The scalar braking and acceleration figures are copied as they are, while each diagram array
     * is converted separately, and a null series becomes empty.
     */
    fun toDrivingDetails(response: DrivingDetailsResponse): DrivingDetails {
        return DrivingDetails(response.drivingRating,
                response.heavyBrakingFrequencyFor100Km,
                response.activeAccelerationFrequencyFor100Km,
                response.heavyBrakingCountForPeriod,
                response.activeAccelerationCountForPeriod,
                DiagramEntryAdapter.toDiagramEntries(response.heavyBrakingDiagrams),
                DiagramEntryAdapter.toDiagramEntries(response.activeAccelerationDiagram))
    }

    /**
     * The diagrams are passed in night, rush, day order, which differs from the order of the hour
     * fields above, and their positions must match the DrivingTimeDetails constructor.
     */
    fun toDrivingTimeDetails(response: DrivingTimeDetailsResponse): DrivingTimeDetails {
        return DrivingTimeDetails(response.rushHours,
                response.nightHours,
                response.ratingTimeOfDay,
                response.totalDriveTimeHours,
                response.dailyAverageDrivingTimeMin,
                DiagramEntryAdapter.toDiagramEntries(response.nightHoursDiagram),
                DiagramEntryAdapter.toDiagramEntries(response.rushHoursDiagram),
                DiagramEntryAdapter.toDiagramEntries(response.dayHoursDiagram))
    }

    /**
     * Copies the speed statistics unchanged and converts both over-limit diagram series through
     * DiagramEntryAdapter.
     */
    fun toSpeedDetails(response: SpeedDetailsResponse): SpeedDetails {
        return SpeedDetails(response.speedRating,
                response.drivingOverSpeedLimitFor100Km,
                response.drivingOverSpeedLimitMore20KmFor100Km,
                response.maximumSpeed,
                response.averageSpeed,
                DiagramEntryAdapter.toDiagramEntries(response.drivingOverSpeedLimitDiagram),
                DiagramEntryAdapter.toDiagramEntries(response.drivingOverSpeedLimitMore20KmDiagram))
    }

    /**
     * The mileage figures pass through unchanged, and the single mileage diagram is converted,
     * coming out empty when the response holds none.
     */
    fun toMileageDetails(response: MileageDetailResponse): MileageDetails =
            MileageDetails(response.mileageRating,
                    response.averageMileageForWeek,
                    response.averageMileageForMonth,
                    response.mileageSummary,
                    response.expectedYearMileage,
                    DiagramEntryAdapter.toDiagramEntries(response.mileageDiagram))

    /**
     * The phone-usage values pass through unchanged, and each of the two diagram series is
     * converted on its own.
     */
    fun toPhoneDetails(response: PhoneUsageDetailResponse): PhoneDetails =
            PhoneDetails(response.rating,
                    response.phoneUse,
                    response.phoneUseOver20km,
                    DiagramEntryAdapter.toDiagramEntries(response.usingPhoneWhileDrivingDiagram),
                    DiagramEntryAdapter.toDiagramEntries(response.usingPhoneWhileDrivingOverSpeedLimitDiagram))

    /**
     * Maps each origin entry to its name, code and canBeSelected flag; a response with no origins
     * list yields an empty array.
     */
    fun toTrackOriginDictionary(response: GetTrackOriginDictionaryResponse): Array<TrackOriginDictionary> =
            response.origins?.map { TrackOriginDictionary(it.name, it.code, it.canBeSelected) }?.toTypedArray() ?: emptyArray<TrackOriginDictionary>()

}
