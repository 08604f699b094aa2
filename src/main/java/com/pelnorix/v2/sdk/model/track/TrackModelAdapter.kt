/*
 * Converts between track data shapes. A platform Location plus accelerometer and gyroscope events
 * become a sensor InputModel, and stored track samples, last known points and server address parts
 * are mapped into server or SDK models. The object holds no state; each method copies field by
 * field. toInputModel also rescales units and formats a time string.
 */
package com.pelnorix.v2.sdk.model.track

import android.location.Location

import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.server.model.AddressPartsServerModel
import com.pelnorix.v2.sdk.server.model.TrackLastKnownPoint
import com.pelnorix.v2.sdk.server.model.TrackPoint
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts
import com.pelnorix.v2.sdk.utils.DateUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TrackModelAdapter {
    fun toInputModel(location: Location, accVectorEvent: VectorEvent, gyrVectorEventV: VectorEvent): InputModel {
        // Both events go through VectorAdapter for their vectors, while their raw timestamps are
        // copied separately below.
        val accVector = VectorAdapter.toVector(accVectorEvent)
        val gyrVector = VectorAdapter.toVector(gyrVectorEventV)

        // A new formatter on every call keeps SimpleDateFormat's mutable state unshared between
        // callers. It formats in the device's default time zone, and Locale.US keeps the digits
        // ASCII.
        val dtf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US)

        val inputModel = InputModel().apply {
            accelerometerTimestampSinceReboot = accVectorEvent.timestamp
            accelerometerAcceleration         = accVector
            gyroRotation                      = gyrVector
            gyroTimestampSinceReboot          = gyrVectorEventV.timestamp
            // Degrees become fixed-point integers in units of 1e-9 degree, truncated toward zero:
            // 52.5 becomes 52_500_000_000 and -0.1234567891 becomes -123_456_789.
            latitude                          = (location.latitude   * 1000_000_000.0).toLong()
            longitude                         = (location.longitude  * 1000_000_000.0).toLong()
            accuracy                          =       location.accuracy
            // Altitude in metres becomes an Int in thousandths of a metre, truncated: 123.4567 m
            // gives 123456.
            height                            = (location.altitude   *         1000.0).toInt()
            locationSpeed                     =       location.speed.toFloat()
            // Location.time is in epoch milliseconds, so integer division gives whole seconds and
            // drops the remainder: 1_234_567 ms gives 1_234.
            timestamp                         =  (location.time / 1000)
            locationTrueHeading               =       location.bearing.toFloat()
            loggingTime                       =        dtf.format(Date(location.time))
        }

        return inputModel
    }

    fun toServerPointsModel(samples: Array<TrackSample>): Array<TrackPoint> {
        // Each point's i is its position in the input array, so order is kept and an empty array
        // yields an empty array.
        return samples.indices.map { index ->
            val sample = samples[index]
            // The sample timestamp is multiplied by 1000 before DateUtils formats it, so a stored
            // 1_700 is passed as 1_700_000; the other fields are copied unchanged.
            TrackPoint(
                i                         = index,
                totalMeters               = sample.totalMeters,
                speedKmh                  = sample.speedKmh,
                latitude                  = sample.latitude,
                longitude                 = sample.longitude,
                accuracy                  = sample.accuracy,
                screenOn                  = sample.isScreenOn,
                deviceBlocked             = sample.isDeviceBlocked,
                tsUTC                     = DateUtils.convertTimeToServerFormat(sample.timestamp * 1000),
                height                    = sample.height,
                course                    = sample.course,
                yaw                       = sample.yaw,
                lateral                   = sample.lateral,
                indexAEstablished         = sample.isEstablishedIndexA,
                indexBEstablished         = sample.isEstablishedIndexB,
                tickTimestamp             = sample.tickTimestamp,
                midSpeed                  = sample.midSpeed,
                aaccel                    = sample.acceleration,
                bdecel                    = sample.deceleration,
                force                     = sample.acceleration,
                gForceY                   = sample.accelerationY,
                gForceZ                   = sample.accelerationZ,
                gyroRotationX             = sample.gyroscopeX,
                gyroRotationY             = sample.gyroscopeY,
                gyroRotationZ             = sample.gyroscopeZ,
                gForceXOriginFirstAccel   = sample.accelerationXOrigin,
                gForceYOriginFirstAccel   = sample.accelerationYOrigin,
                gForceZOriginFirstAccel   = sample.accelerationZOrigin,
                gyroRotationXOriginFirst  = sample.gyroscopeXOrigin,
                gyroRotationYOriginFirst  = sample.gyroscopeYOrigin,
                gyroRotationZOriginFirst  = sample.gyroscopeZOrigin
            )
        }.toTypedArray()
    }

    fun toServerLastKnownLocation(array: Array<LastKnownPoint>): Array<TrackLastKnownPoint> {
        // Builds one TrackLastKnownPoint per stored point, in the same order, with date and origin
        // taken from pointDate and pointOrigin.
        return array.map { point ->
            TrackLastKnownPoint(
                latitude  = point.latitude,
                longitude = point.longitude,
                accuracy  = point.accuracy,
                date = point.pointDate,
                origin = point.pointOrigin
            )
        }.toTypedArray()
    }

    fun toAddressParts(item: AddressPartsServerModel?) : AddressParts? {
        // A null server model maps to null; otherwise every address field, including distinct, is
        // copied as it is.
        return if (item == null) {
             null
        } else {
            AddressParts(
                countryCode = item.countryCode,
                country     = item.country,
                county      = item.county,
                postalCode  = item.postalCode,
                state       = item.state,
                city        = item.city,
                distinct    = item.distinct,
                street      = item.street,
                house       = item.house
            )
        }
    }

}
