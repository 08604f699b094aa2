/*
 * Maps the cache rows to and from SQLite for StorIO, with one put, get and delete resolver per row
 * class, each naming its table. Put and delete resolvers find a row by a WHERE clause and the
 * item's arguments, filled in the clause's order; tracks, short tracks and address parts use
 * TRACK_KEY, points add their number. Get resolvers read each column by name through the cursor
 * helpers, so the order of columns in the cursor does not matter. Column names come from the table
 * objects, whose createTableQuery must list every column written here.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.content.ContentValues
import android.database.Cursor
import com.pelnorix.v2.sdk.model.database.resolvers.RowDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.RowPutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.bool
import com.pelnorix.v2.sdk.model.database.resolvers.double
import com.pelnorix.v2.sdk.model.database.resolvers.int
import com.pelnorix.v2.sdk.model.database.resolvers.longOrNull
import com.pelnorix.v2.sdk.model.database.resolvers.string
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageAddressColumns as A
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageColumns as C
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageShortTrackTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressFinishPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressStartPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackPointTable as P
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackTable as T
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver

// Cached rows are keyed by the track's token and the device they were fetched for, so a row
// built from a server answer updates the row cached before it.
internal const val TRACK_KEY = "${C.TRACK_TOKEN} = ? AND ${C.DEVICE_ID} = ?"
/**
 * Adds the point number, so one track of one device holds a row per point: point 3 is found by
 * token, device id and 3.
 */
private const val POINT_KEY = "$TRACK_KEY AND ${P.NUMBER} = ?"

/**
 * Writes a track keyed by trackId and deviceId; trackId goes to the track_token column, which is
 * what TRACK_KEY matches.
 */
class StageTrackDbStorIOSQLitePutResolver : RowPutResolver<TrackForDb>(T.TABLE, TRACK_KEY) {

    /**
     * The order must follow TRACK_KEY, token first and then device id; swapped, the values would
     * be compared with the wrong columns and match no row.
     */
    override fun whereArgs(item: TrackForDb): Array<Any?> = arrayOf(item.trackId, item.deviceId)

    override fun mapToContentValues(item: TrackForDb) = ContentValues().apply {
        // id is written only when set, so a new track gets its id from AUTOINCREMENT and a stored
        // one keeps its own.
        item.id?.let { put(C.ID, it) }
        put(C.DEVICE_ID, item.deviceId)
        put(C.TRACK_TOKEN, item.trackId)
        put(T.ADDRESS_START, item.addressStart)
        put(T.ADDRESS_END, item.addressEnd)
        put(T.END_DATE, item.endDate)
        put(T.START_DATE, item.startDate)
        put(T.ACCELERATION_COUNT, item.accelerationCount)
        put(T.DECELERATION_COUNT, item.decelerationCount)
        put(T.DISTANCE, item.distance)
        put(T.DURATION, item.duration)
        put(T.RATING, item.rating)
        put(T.PHONE_USAGE, item.phoneUsage)
        put(T.ORIGINAL_CODE, item.originalCode)
        // ContentValues stores the Boolean, which SQLite keeps as 1 or 0 in the INTEGER column;
        // the get resolver reads it back with bool.
        put(T.HAS_ORIGIN_CHANGED, item.hasOriginChanged)
        put(T.MID_OVER_SPEED_MILEAGE, item.midOverSpeedMileage)
        put(T.HIGH_OVER_SPEED_MILEAGE, item.highOverSpeedMileage)
        put(T.DRIVING_TIPS, item.drivingTips)
        put(T.SHARE_TYPE, item.shareType)
        put(T.CITY_START, item.cityStart)
        put(T.CITY_FINISH, item.cityFinish)
        put(T.RATING_CORNERING, item.ratingCornering)
        put(T.RATING_ACCELERATION, item.ratingAcceleration)
        put(T.RATING_BRAKING, item.ratingBraking)
        put(T.RATING_SPEEDING, item.ratingSpeeding)
        put(T.RATING_PHONE_USAGE, item.ratingPhoneUsage)
        put(T.RATING_TIME_OF_DAY, item.ratingTimeOfDay)
    }
}

class StageTrackDbStorIOSQLiteGetResolver : DefaultGetResolver<TrackForDb>() {
    /**
     * Builds the track by column name; trackId comes from the track_token column, as the put
     * resolver writes it.
     */
    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) = TrackForDb(
            id = cursor.longOrNull(C.ID),
            deviceId = cursor.string(C.DEVICE_ID),
            trackId = cursor.string(C.TRACK_TOKEN),
            addressStart = cursor.string(T.ADDRESS_START),
            addressEnd = cursor.string(T.ADDRESS_END),
            endDate = cursor.string(T.END_DATE),
            startDate = cursor.string(T.START_DATE),
            accelerationCount = cursor.int(T.ACCELERATION_COUNT),
            decelerationCount = cursor.int(T.DECELERATION_COUNT),
            distance = cursor.double(T.DISTANCE),
            duration = cursor.double(T.DURATION),
            rating = cursor.double(T.RATING),
            phoneUsage = cursor.double(T.PHONE_USAGE),
            originalCode = cursor.string(T.ORIGINAL_CODE),
            hasOriginChanged = cursor.bool(T.HAS_ORIGIN_CHANGED),
            midOverSpeedMileage = cursor.double(T.MID_OVER_SPEED_MILEAGE),
            highOverSpeedMileage = cursor.double(T.HIGH_OVER_SPEED_MILEAGE),
            drivingTips = cursor.string(T.DRIVING_TIPS),
            shareType = cursor.string(T.SHARE_TYPE),
            cityStart = cursor.string(T.CITY_START),
            cityFinish = cursor.string(T.CITY_FINISH),
            ratingCornering = cursor.double(T.RATING_CORNERING),
            ratingAcceleration = cursor.double(T.RATING_ACCELERATION),
            ratingBraking = cursor.double(T.RATING_BRAKING),
            ratingSpeeding = cursor.double(T.RATING_SPEEDING),
            ratingPhoneUsage = cursor.double(T.RATING_PHONE_USAGE),
            ratingTimeOfDay = cursor.double(T.RATING_TIME_OF_DAY))
}

/**
 * Deletes the rows matching the item's token and device id, the same key the put uses.
 */
class StageTrackDbStorIOSQLiteDeleteResolver : RowDeleteResolver<TrackForDb>(T.TABLE, TRACK_KEY) {
    override fun whereArgs(item: TrackForDb): Array<Any?> = arrayOf(item.trackId, item.deviceId)
}

/**
 * One put for both address tables, with the subclass choosing the table; inside these generic
 * classes P names the type parameter, not the point table alias.
 */
abstract class AddressPartsPutResolver<P : AddressPartsForDb>(table: String) : RowPutResolver<P>(table, TRACK_KEY) {

    /**
     * Arguments in TRACK_KEY order, token then device id.
     */
    override fun whereArgs(item: P): Array<Any?> = arrayOf(item.trackToken, item.deviceId)

    override fun mapToContentValues(item: P) = ContentValues().apply {
        item.id?.let { put(C.ID, it) }
        put(C.DEVICE_ID, item.deviceId)
        put(C.TRACK_TOKEN, item.trackToken)
        put(A.COUNTRY_CODE, item.countryCode)
        put(A.COUNTRY, item.country)
        put(A.COUNTY, item.county)
        put(A.POSTAL_CODE, item.postalCode)
        put(A.STATE, item.state)
        put(A.CITY, item.city)
        put(A.DISTINCT, item.distinct)
        put(A.STREET, item.street)
        put(A.HOUSE, item.house)
    }
}

/**
 * create builds the empty subclass object, so one mapper serves both tables; apply then fills each
 * field from its column.
 */
abstract class AddressPartsGetResolver<P : AddressPartsForDb>(private val create: () -> P) : DefaultGetResolver<P>() {
    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor): P = create().apply {
        id = cursor.longOrNull(C.ID)
        deviceId = cursor.string(C.DEVICE_ID)
        trackToken = cursor.string(C.TRACK_TOKEN)
        countryCode = cursor.string(A.COUNTRY_CODE)
        country = cursor.string(A.COUNTRY)
        county = cursor.string(A.COUNTY)
        postalCode = cursor.string(A.POSTAL_CODE)
        state = cursor.string(A.STATE)
        city = cursor.string(A.CITY)
        distinct = cursor.string(A.DISTINCT)
        street = cursor.string(A.STREET)
        house = cursor.string(A.HOUSE)
    }
}

abstract class AddressPartsDeleteResolver<P : AddressPartsForDb>(table: String) : RowDeleteResolver<P>(table, TRACK_KEY) {
    override fun whereArgs(item: P): Array<Any?> = arrayOf(item.trackToken, item.deviceId)
}

/**
 * Each line binds a generic resolver to one table name and subclass; the start and finish
 * resolvers differ only in these.
 */
class StageTrackAddressStartPartsStorIOSQLitePutResolver : AddressPartsPutResolver<AddressStartPartsForDb>(StageTrackAddressStartPartsTable.TABLE)
class StageTrackAddressStartPartsStorIOSQLiteGetResolver : AddressPartsGetResolver<AddressStartPartsForDb>(::AddressStartPartsForDb)
class StageTrackAddressStartPartsStorIOSQLiteDeleteResolver : AddressPartsDeleteResolver<AddressStartPartsForDb>(StageTrackAddressStartPartsTable.TABLE)

class StageTrackAddressFinishPartsStorIOSQLitePutResolver : AddressPartsPutResolver<AddressFinishPartsForDb>(StageTrackAddressFinishPartsTable.TABLE)
class StageTrackAddressFinishPartsStorIOSQLiteGetResolver : AddressPartsGetResolver<AddressFinishPartsForDb>(::AddressFinishPartsForDb)
class StageTrackAddressFinishPartsStorIOSQLiteDeleteResolver : AddressPartsDeleteResolver<AddressFinishPartsForDb>(StageTrackAddressFinishPartsTable.TABLE)

/**
 * Keyed by POINT_KEY, so a point with the same token, device and number finds the same row while
 * other numbers of the track stay apart.
 */
class StageTrackPointsStorIOSQLitePutResolver : RowPutResolver<TrackPointForDb>(P.TABLE, POINT_KEY) {

    /**
     * Three arguments in POINT_KEY order: token, device id, number.
     */
    override fun whereArgs(item: TrackPointForDb): Array<Any?> = arrayOf(item.trackToken, item.deviceId, item.number)

    override fun mapToContentValues(item: TrackPointForDb) = ContentValues().apply {
        item.id?.let { put(C.ID, it) }
        put(C.DEVICE_ID, item.deviceId)
        put(C.TRACK_TOKEN, item.trackToken)
        put(P.NUMBER, item.number)
        put(P.TOTAL_METERS, item.totalMeters)
        put(P.SPEED, item.speed)
        put(P.MID_SPEED, item.miDSpeed)
        put(P.POINT_DATE, item.pointDate)
        put(P.LATITUDE, item.latitude)
        put(P.LONGITUDE, item.longitude)
        put(P.HEIGHT, item.height)
        put(P.COURSE, item.course)
        put(P.YAW, item.yaw)
        put(P.LATERAL, item.lateral)
        put(P.ALERT_TYPE, item.alertType)
        put(P.ALERT_VALUE, item.alertValue)
        put(P.SPEED_TYPE, item.speedType)
        put(P.SPEED_LIMIT, item.speedLimit)
        // phoneUsage is a Boolean here and goes to the point table's INTEGER column, unlike the
        // track's REAL column of the same name.
        put(P.PHONE_USAGE, item.phoneUsage)
    }
}

class StageTrackPointsStorIOSQLiteGetResolver : DefaultGetResolver<TrackPointForDb>() {
    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) = TrackPointForDb(
            id = cursor.longOrNull(C.ID),
            deviceId = cursor.string(C.DEVICE_ID),
            trackToken = cursor.string(C.TRACK_TOKEN),
            number = cursor.int(P.NUMBER),
            totalMeters = cursor.double(P.TOTAL_METERS),
            speed = cursor.double(P.SPEED),
            miDSpeed = cursor.double(P.MID_SPEED),
            pointDate = cursor.string(P.POINT_DATE),
            latitude = cursor.double(P.LATITUDE),
            longitude = cursor.double(P.LONGITUDE),
            height = cursor.double(P.HEIGHT),
            course = cursor.double(P.COURSE),
            yaw = cursor.double(P.YAW),
            lateral = cursor.double(P.LATERAL),
            alertType = cursor.string(P.ALERT_TYPE),
            alertValue = cursor.double(P.ALERT_VALUE),
            speedType = cursor.string(P.SPEED_TYPE),
            speedLimit = cursor.double(P.SPEED_LIMIT),
            phoneUsage = cursor.bool(P.PHONE_USAGE))
}

/**
 * Removes one point by its number; StageTrackDao.deleteTrackPoints removes them all with TRACK_KEY
 * instead.
 */
class StageTrackPointsStorIOSQLiteDeleteResolver : RowDeleteResolver<TrackPointForDb>(P.TABLE, POINT_KEY) {
    override fun whereArgs(item: TrackPointForDb): Array<Any?> = arrayOf(item.trackToken, item.deviceId, item.number)
}

/**
 * A short track's trackId is written to track_token, so it shares its key with the full track of
 * the same token and device.
 */
class StageShortTrackStorIOSQLitePutResolver : RowPutResolver<ShortTrackForDb>(StageShortTrackTable.TABLE, TRACK_KEY) {

    override fun whereArgs(item: ShortTrackForDb): Array<Any?> = arrayOf(item.trackId, item.deviceId)

    override fun mapToContentValues(item: ShortTrackForDb) = ContentValues().apply {
        item.id?.let { put(C.ID, it) }
        put(C.DEVICE_ID, item.deviceId)
        put(C.TRACK_TOKEN, item.trackId)
        put(StageShortTrackTable.DATE_UPDATED, item.dateUpdated)
        put(StageShortTrackTable.VERSION, item.version)
    }
}

class StageShortTrackStorIOSQLiteGetResolver : DefaultGetResolver<ShortTrackForDb>() {
    /**
     * Arguments follow the constructor's order: id, token, update date, version, device id; the
     * three strings could be swapped without a compile error, so both sides must stay in step.
     */
    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) = ShortTrackForDb(
            cursor.longOrNull(C.ID),
            cursor.string(C.TRACK_TOKEN),
            cursor.string(StageShortTrackTable.DATE_UPDATED),
            cursor.int(StageShortTrackTable.VERSION),
            cursor.string(C.DEVICE_ID))
}

class StageShortTrackStorIOSQLiteDeleteResolver : RowDeleteResolver<ShortTrackForDb>(StageShortTrackTable.TABLE, TRACK_KEY) {
    override fun whereArgs(item: ShortTrackForDb): Array<Any?> = arrayOf(item.trackId, item.deviceId)
}
