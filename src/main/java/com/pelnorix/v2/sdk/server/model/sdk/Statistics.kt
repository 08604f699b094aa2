/*
 * Plain statistics values handed out by the SDK, mirroring the statistics response classes, but
 * with their nullable diagram arrays as non-null Array<DiagramEntity>.
 */
package com.pelnorix.v2.sdk.server.model.sdk

/**
 * Same pair as DiagramEntry: a date string, possibly null, and a value.
 */
data class DiagramEntity(val date: String?, val value: Double)

/**
 * No arrays here, so equality and hashing cover every field by value.
 */
data class DashboardInfo(val rating: Double, val discount: Double, val drivingLevel: Double, val speedLevel: Double,
                         val mileageLevel: Double, val phoneLevel: Double, val timeOfDayScore: Double)

/**
 * Data class equality compares arrays by reference, so two DrivingDetails with the same diagram
 * contents are not equal and hash differently; compare the diagrams with contentEquals.
 */
data class DrivingDetails(val drivingRating: Double,
                          val heavyBrakingFrequencyFor100Km: Double,
                          val activeAccelerationFrequencyFor100Km: Double,
                          val heavyBrakingCountForPeriod: Int,
                          val activeAccelerationCountForPeriod: Int,
                          val heavyBrakingDiagram: Array<DiagramEntity>,
                          val activeAccelerationDiagram: Array<DiagramEntity>)

/**
 * The same array equality rule holds here and in the classes below.
 */
data class DrivingTimeDetails(val rushHours: Double,
                              val nightHours: Double,
                              val ratingTimeOfDay: Double,
                              val totalDriveTimeHours: Double,
                              val dailyAverageDrivingTimeMin: Double,
                              val nightHoursDiagram: Array<DiagramEntity>,
                              val rushHoursDiagram: Array<DiagramEntity>,
                              val dayHoursDiagram: Array<DiagramEntity>)

/**
 * Holds the two speed-limit figures with a diagram each, as SpeedDetailsResponse does.
 */
data class SpeedDetails(val speedRating: Double,
                        val drivingOverSpeedLimitFor100Km: Double,
                        val drivingOverSpeedLimitMore20KmFor100Km: Double,
                        val maximumSpeed: Double,
                        val averageSpeed: Double,
                        val drivingOverSpeedLimitDiagram: Array<DiagramEntity>,
                        val drivingOverSpeedLimitMore20KmDiagram: Array<DiagramEntity>)

data class MileageDetails(val mileageRating: Double,
                          val averageMileageForWeek: Double,
                          val averageMileageForMonth: Double,
                          val mileageSummary: Double,
                          val expectedYearMileage: Double,
                          val mileageDiagram: Array<DiagramEntity>)

/**
 * Counterpart of PhoneUsageDetailResponse under a shorter name.
 */
data class PhoneDetails(val rating: Double,
                        val phoneUse: Double,
                        val phoneUseOver20km: Double,
                        val usingPhoneWhileDrivingDiagram: Array<DiagramEntity>,
                        val usingPhoneWhileDrivingOverSpeedLimitDiagram: Array<DiagramEntity>)
