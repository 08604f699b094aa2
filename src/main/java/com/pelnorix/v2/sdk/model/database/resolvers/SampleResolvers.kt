/*
 * Maps TrackSample to and from rows of SampleTable for StorIO, with each row addressed by its id
 * column. The put resolver writes every field under its column. The get resolver reads each field
 * back through the Cursor helpers, so a missing or NULL column gives a default. The delete
 * resolver removes the row with the sample's id. Put and get must name the same columns; a field
 * written but not read comes back as its default.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import android.database.Cursor
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.SampleTable
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver

class SampleStorIOSQLitePutResolver : RowPutResolver<TrackSample>(SampleTable.TABLE, "${SampleTable.ID} = ?") {

    /**
     * One argument for the single ? in the where text, taken from the sample's id as it stands.
     */
    override fun whereArgs(item: TrackSample): Array<Any?> = arrayOf(item.id)

    override fun mapToContentValues(item: TrackSample) = ContentValues().apply {
        // A null id leaves the id column out, so the insert carries no id of its own.
        item.id?.let { put(SampleTable.ID, it) }
        put(SampleTable.LATITUDE, item.latitude)
        put(SampleTable.LONGITUDE, item.longitude)
        put(SampleTable.TIMESTAMP, item.timestamp)
        put(SampleTable.TICK_TIMESTAMP, item.tickTimestamp)
        put(SampleTable.SPEED_KMH, item.speedKmh)
        put(SampleTable.MIDSPEED, item.midSpeed)
        put(SampleTable.COURSE, item.course)
        put(SampleTable.HEIGHT, item.height)
        put(SampleTable.ACCELERATION, item.acceleration)
        put(SampleTable.DECELERATION, item.deceleration)
        put(SampleTable.LATERAL, item.lateral)
        put(SampleTable.YAW, item.yaw)
        put(SampleTable.TOTAL_METERS, item.totalMeters)
        put(SampleTable.ACCURACY, item.accuracy)
        // Booleans go in as 1 or 0 and come back through bool, with any non-zero value meaning
        // true.
        put(SampleTable.ESTABLISHED_INDEXA, item.isEstablishedIndexA)
        put(SampleTable.ESTABLISHED_INDEXB, item.isEstablishedIndexB)
        // Null date strings are written as NULL and read back as null.
        put(SampleTable.START_DATE, item.startDate)
        put(SampleTable.END_DATE, item.endDate)
        put(SampleTable.UNIQUE_ID, item.uniqueId)
        put(SampleTable.NUMBER, item.number)
        put(SampleTable.DEVICE_ID, item.deviceId)
        put(SampleTable.ACCELERATION_X, item.accelerationX)
        put(SampleTable.ACCELERATION_Y, item.accelerationY)
        put(SampleTable.ACCELERATION_Z, item.accelerationZ)
        put(SampleTable.GYROSCOPE_X, item.gyroscopeX)
        put(SampleTable.GYROSCOPE_Y, item.gyroscopeY)
        put(SampleTable.GYROSCOPE_Z, item.gyroscopeZ)
        put(SampleTable.ACCELERATION_X_ORIGINAL, item.accelerationXOrigin)
        put(SampleTable.ACCELERATION_Y_ORIGINAL, item.accelerationYOrigin)
        put(SampleTable.ACCELERATION_Z_ORIGINAL, item.accelerationZOrigin)
        put(SampleTable.GYROSCOPE_X_ORIGINAL, item.gyroscopeXOrigin)
        put(SampleTable.GYROSCOPE_Y_ORIGINAL, item.gyroscopeYOrigin)
        put(SampleTable.GYROSCOPE_Z_ORIGINAL, item.gyroscopeZOrigin)
        put(SampleTable.SCREEN_ON, item.isScreenOn)
        put(SampleTable.SCREEN_BLOCKED, item.isDeviceBlocked)
    }
}

class SampleStorIOSQLiteGetResolver : DefaultGetResolver<TrackSample>() {

    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) = TrackSample().apply {
        // longOrNull, unlike long, gives null for a NULL or missing id instead of 0, matching the
        // model's nullable id.
        id = cursor.longOrNull(SampleTable.ID)
        latitude = cursor.double(SampleTable.LATITUDE)
        longitude = cursor.double(SampleTable.LONGITUDE)
        // long and double fall back to 0 for a missing or NULL column, so a row lacking a newer
        // column reads as zero instead of failing.
        timestamp = cursor.long(SampleTable.TIMESTAMP)
        tickTimestamp = cursor.long(SampleTable.TICK_TIMESTAMP)
        speedKmh = cursor.double(SampleTable.SPEED_KMH)
        midSpeed = cursor.double(SampleTable.MIDSPEED)
        course = cursor.double(SampleTable.COURSE)
        height = cursor.int(SampleTable.HEIGHT)
        acceleration = cursor.double(SampleTable.ACCELERATION)
        deceleration = cursor.double(SampleTable.DECELERATION)
        lateral = cursor.double(SampleTable.LATERAL)
        yaw = cursor.double(SampleTable.YAW)
        totalMeters = cursor.double(SampleTable.TOTAL_METERS)
        accuracy = cursor.float(SampleTable.ACCURACY)
        isEstablishedIndexA = cursor.bool(SampleTable.ESTABLISHED_INDEXA)
        isEstablishedIndexB = cursor.bool(SampleTable.ESTABLISHED_INDEXB)
        // string gives null for a NULL column, matching the nullable date and device fields.
        startDate = cursor.string(SampleTable.START_DATE)
        endDate = cursor.string(SampleTable.END_DATE)
        uniqueId = cursor.long(SampleTable.UNIQUE_ID)
        number = cursor.long(SampleTable.NUMBER)
        deviceId = cursor.string(SampleTable.DEVICE_ID)
        accelerationX = cursor.double(SampleTable.ACCELERATION_X)
        accelerationY = cursor.double(SampleTable.ACCELERATION_Y)
        accelerationZ = cursor.double(SampleTable.ACCELERATION_Z)
        gyroscopeX = cursor.double(SampleTable.GYROSCOPE_X)
        gyroscopeY = cursor.double(SampleTable.GYROSCOPE_Y)
        gyroscopeZ = cursor.double(SampleTable.GYROSCOPE_Z)
        accelerationXOrigin = cursor.double(SampleTable.ACCELERATION_X_ORIGINAL)
        accelerationYOrigin = cursor.double(SampleTable.ACCELERATION_Y_ORIGINAL)
        accelerationZOrigin = cursor.double(SampleTable.ACCELERATION_Z_ORIGINAL)
        gyroscopeXOrigin = cursor.double(SampleTable.GYROSCOPE_X_ORIGINAL)
        gyroscopeYOrigin = cursor.double(SampleTable.GYROSCOPE_Y_ORIGINAL)
        gyroscopeZOrigin = cursor.double(SampleTable.GYROSCOPE_Z_ORIGINAL)
        // Example: a row whose SCREEN_ON holds 1 reads true, and one lacking the column reads
        // false.
        isScreenOn = cursor.bool(SampleTable.SCREEN_ON)
        isDeviceBlocked = cursor.bool(SampleTable.SCREEN_BLOCKED)
    }
}

/**
 * Deletes by id only; a sample read back through the get resolver carries the id this needs.
 */
class SampleStorIOSQLiteDeleteResolver : RowDeleteResolver<TrackSample>(SampleTable.TABLE, "${SampleTable.ID} = ?") {
    override fun whereArgs(item: TrackSample): Array<Any?> = arrayOf(item.id)
}
