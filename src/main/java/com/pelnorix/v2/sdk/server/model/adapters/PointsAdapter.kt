/*
 * Maps server track points to SDK TrackPoint objects field by field, and turns a null array into
 * an empty one.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.TrackPointServerModel
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint

object PointsAdapter {

    /**
     * Each field is passed by position, so this order must follow the TrackPoint constructor. The
     * result keeps the input order and length.
     */
    fun toPoints(points: Array<TrackPointServerModel>?): Array<TrackPoint> = points?.map {
        TrackPoint(
                it.number,
                it.totalMeters,
                it.speed,
                it.miDSpeed,
                it.pointDate,
                it.latitude,
                it.longitude,
                it.height,
                it.course,
                it.yaw,
                it.lateral,
                it.alertType,
                it.alertValue,
                it.high,
                it.speedLimit,
                it.phoneUsage)
    }?.toTypedArray() ?: emptyArray<TrackPoint>()
}
