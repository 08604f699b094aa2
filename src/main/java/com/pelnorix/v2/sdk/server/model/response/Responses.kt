/*
 * Gson targets for the server's answers, in two shapes: ApiResponse wraps a Result or an Error,
 * while the BaseResult subclasses carry Code and Message next to their own fields. Every
 * constructor parameter has a default, so Kotlin gives each class a no-argument constructor and
 * Gson fills only the keys present. A missing number stays 0, a missing Boolean false, and a
 * missing array or object null, never empty. The upload call reads ApiResponse<BaseResult>, and
 * the heartbeat call reads HeartbeatResponse.
 */
package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.DiagramEntry
import com.pelnorix.v2.sdk.server.model.TrackDetails

/** The envelope of every track and statistics answer: a result, or an error. */
class ApiResponse<R>(@SerializedName("Result") val result: R? = null,
                     @SerializedName("Error") val error: ApiError? = null)

/**
 * Filled when the envelope carries Error; a missing Code reads as 0 and a missing Message as null.
 */
data class ApiError(@SerializedName("Code") val code: Int = 0,
                    @SerializedName("Message") val message: String? = null)

/**
 * Code starts at 200, so an answer without a Code key still reads 200; subclasses call
 * BaseResult() and inherit this default, and Gson fills the inherited fields too.
 */
open class BaseResult(@SerializedName("Code") var code: Int = 200,
                      @SerializedName("Message") var message: String? = null) {
    /**
     * Prints the runtime class name, e.g. "HeartbeatResponse(code=200, message=null)"; the
     * subclass's own fields are left out.
     */
    override fun toString(): String = "${javaClass.simpleName}(code=$code, message=$message)"
}

/** Settings the server hands back on each heartbeat; an absent value leaves the setting alone. */
class HeartbeatResponse(@SerializedName("TrackingEnabled") val trackingEnabled: Boolean? = null,
                        @SerializedName("RealTimeTrackingEnabled") val rttEnabled: Boolean? = null,
                        @SerializedName("RttDistanceMeters") val rttDistanceMeters: Long? = null,
                        @SerializedName("RttFrequencySeconds") val rttFrequencySeconds: Long? = null,
                        @SerializedName("RttAccuracyMeters") val rttAccuracyMeters: Long? = null,
                        @SerializedName("LoggingEnabled") val loggingEnabled: Boolean? = null) : BaseResult()

/**
 * Both values stay strings as the server sent them; no date is parsed here.
 */
class ShortTrack(@SerializedName("TrackToken") val trackToken: String? = null,
                 @SerializedName("DateUpdated") val dateUpdated: String? = null)

/**
 * CanBeSelected reads false when the key is missing.
 */
class TrackOrigin(@SerializedName("Name") val name: String? = null,
                  @SerializedName("Code") val code: String? = null,
                  @SerializedName("CanBeSelected") val canBeSelected: Boolean = false)

/**
 * Tracks is null, not an empty array, when the key is absent, so readers must check it.
 */
class GetTracksResponse(@SerializedName("Tracks") val tracks: Array<TrackDetails>? = null) : BaseResult()

/**
 * Same single Tracks array as GetTracksResponse; only the class differs.
 */
class GetTracksOffsetResponse(@SerializedName("Tracks") val tracks: Array<TrackDetails>? = null) : BaseResult()

/**
 * Holds ShortTrack entries only, each a token and an update date without details.
 */
class GetTracksShortDataResponse(@SerializedName("Tracks") val tracks: Array<ShortTrack>? = null) : BaseResult()

/**
 * Same shape as GetTracksShortDataResponse.
 */
class GetTracksShortDataOffsetResponse(@SerializedName("Tracks") val tracks: Array<ShortTrack>? = null) : BaseResult()

/**
 * Track is null when the server sends none.
 */
class GetTrackDetailsResponse(@SerializedName("Track") val track: TrackDetails? = null) : BaseResult()

/**
 * Origins is null when the key is absent.
 */
class GetTrackOriginDictionaryResponse(@SerializedName("Origins") val origins: Array<TrackOrigin>? = null) : BaseResult()

/**
 * Every score defaults to 0.0, so a missing key can't be told from a real zero.
 */
class DashboardInfoResponse(@SerializedName("Rating") val rating: Double = 0.0,
                            @SerializedName("Discount") val discount: Double = 0.0,
                            @SerializedName("DrivingLevel") val drivingLevel: Double = 0.0,
                            @SerializedName("SpeedLevel") val speedLevel: Double = 0.0,
                            @SerializedName("MileageLevel") val mileageLevel: Double = 0.0,
                            @SerializedName("PhoneLevel") val phoneLevel: Double = 0.0,
                            @SerializedName("TimeOfDayScore") val timeOfDayScore: Double = 0.0) : BaseResult()

/**
 * The braking array is read from HeavyBrakingDiagrams, plural, and the acceleration array from
 * ActiveAccelerationDiagram, singular; a key that doesn't match the answer leaves its array null.
 */
class DrivingDetailsResponse(@SerializedName("DrivingRating") val drivingRating: Double = 0.0,
                             @SerializedName("HeavyBrakingFrequencyFor100Km") val heavyBrakingFrequencyFor100Km: Double = 0.0,
                             @SerializedName("ActiveAccelerationFrequencyFor100Km") val activeAccelerationFrequencyFor100Km: Double = 0.0,
                             @SerializedName("HeavyBrakingCountForPeriod") val heavyBrakingCountForPeriod: Int = 0,
                             @SerializedName("ActiveAccelerationCountForPeriod") val activeAccelerationCountForPeriod: Int = 0,
                             @SerializedName("HeavyBrakingDiagrams") val heavyBrakingDiagrams: Array<DiagramEntry>? = null,
                             @SerializedName("ActiveAccelerationDiagram") val activeAccelerationDiagram: Array<DiagramEntry>? = null) : BaseResult()

/**
 * Three diagram arrays, one each for night, rush and day hours, each null when its key is missing.
 */
class DrivingTimeDetailsResponse(@SerializedName("RushHours") val rushHours: Double = 0.0,
                                 @SerializedName("NightHours") val nightHours: Double = 0.0,
                                 @SerializedName("RatingTimeOfDay") val ratingTimeOfDay: Double = 0.0,
                                 @SerializedName("TotalDriveTimeHours") val totalDriveTimeHours: Double = 0.0,
                                 @SerializedName("DailyAverageDrivingTimeMin") val dailyAverageDrivingTimeMin: Double = 0.0,
                                 @SerializedName("NightHoursDiagram") val nightHoursDiagram: Array<DiagramEntry>? = null,
                                 @SerializedName("RushHoursDiagram") val rushHoursDiagram: Array<DiagramEntry>? = null,
                                 @SerializedName("DayHoursDiagram") val dayHoursDiagram: Array<DiagramEntry>? = null) : BaseResult()

/**
 * Two figure-and-diagram pairs, read from the DrivingOverSpeedLimit and
 * DrivingOverSpeedLimitMore20Km keys.
 */
class SpeedDetailsResponse(@SerializedName("SpeedRating") val speedRating: Double = 0.0,
                           @SerializedName("DrivingOverSpeedLimitFor100Km") val drivingOverSpeedLimitFor100Km: Double = 0.0,
                           @SerializedName("DrivingOverSpeedLimitMore20KmFor100Km") val drivingOverSpeedLimitMore20KmFor100Km: Double = 0.0,
                           @SerializedName("MaximumSpeed") val maximumSpeed: Double = 0.0,
                           @SerializedName("AverageSpeed") val averageSpeed: Double = 0.0,
                           @SerializedName("DrivingOverSpeedLimitDiagram") val drivingOverSpeedLimitDiagram: Array<DiagramEntry>? = null,
                           @SerializedName("DrivingOverSpeedLimitMore20KmDiagram") val drivingOverSpeedLimitMore20KmDiagram: Array<DiagramEntry>? = null) : BaseResult()

/**
 * MileageDiagram is its only array.
 */
class MileageDetailResponse(@SerializedName("MileageRating") val mileageRating: Double = 0.0,
                            @SerializedName("AverageMileageForWeek") val averageMileageForWeek: Double = 0.0,
                            @SerializedName("AverageMileageForMonth") val averageMileageForMonth: Double = 0.0,
                            @SerializedName("MileageSummary") val mileageSummary: Double = 0.0,
                            @SerializedName("ExpectedYearMileage") val expectedYearMileage: Double = 0.0,
                            @SerializedName("MileageDiagram") val mileageDiagram: Array<DiagramEntry>? = null) : BaseResult()

/**
 * Its rating arrives under the plain Rating key, the same key DashboardInfoResponse uses for its
 * own rating.
 */
class PhoneUsageDetailResponse(@SerializedName("Rating") val rating: Double = 0.0,
                               @SerializedName("PhoneUse") val phoneUse: Double = 0.0,
                               @SerializedName("PhoneUseOver20km") val phoneUseOver20km: Double = 0.0,
                               @SerializedName("UsingPhoneWhileDrivingDiagram") val usingPhoneWhileDrivingDiagram: Array<DiagramEntry>? = null,
                               @SerializedName("UsingPhoneWhileDrivingOverSpeedLimitDiagram") val usingPhoneWhileDrivingOverSpeedLimitDiagram: Array<DiagramEntry>? = null) : BaseResult()
