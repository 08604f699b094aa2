/*
 * Maps tracks, queued heartbeats and last known points to and from their tables for StorIO, each
 * row addressed by its id column. Put resolvers write the model's fields and leave out an id not
 * stored yet. Get resolvers rebuild models through the Cursor helpers with fallbacks for NULL
 * text. Delete resolvers match on the model's id.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import android.database.Cursor
import com.pelnorix.v2.sdk.model.database.models.Heartbeat
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.HeartbeatTable
import com.pelnorix.v2.sdk.model.database.tables.LastKnownPointTable
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver

class TrackStorIOSQLitePutResolver : RowPutResolver<Track>(TrackTable.TABLE, "${TrackTable.ID} = ?") {

    override fun whereArgs(item: Track): Array<Any?> = arrayOf(item.id)

    override fun mapToContentValues(item: Track) = ContentValues().apply {
        // Row id 0 is a track not stored yet: the database gives it one.
        if (item.id != 0) put(TrackTable.ID, item.id)
        put(TrackTable.TRACK_ID, item.trackId)
        put(TrackTable.TRACK_STATE, item.state)
        put(TrackTable.START_DATE, item.startDate)
        put(TrackTable.STOP_REASON, item.stopReason)
    }
}

class TrackStorIOSQLiteGetResolver : DefaultGetResolver<Track>() {

    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) =
            Track(cursor.int(TrackTable.TRACK_ID), cursor.long(TrackTable.START_DATE)).apply {
                id = cursor.int(TrackTable.ID)
                trackId = cursor.long(TrackTable.TRACK_ID)
                // A missing or NULL state reads as 0.
                state = cursor.int(TrackTable.TRACK_STATE)
                // A NULL or missing stop reason keeps the constructor's Unknown default instead of
                // becoming null.
                cursor.string(TrackTable.STOP_REASON)?.let { stopReason = it }
            }
}

class TrackStorIOSQLiteDeleteResolver : RowDeleteResolver<Track>(TrackTable.TABLE, "${TrackTable.ID} = ?") {
    override fun whereArgs(item: Track): Array<Any?> = arrayOf(item.id)
}

class HeartbeatStorIOSQLitePutResolver : RowPutResolver<Heartbeat>(HeartbeatTable.TABLE, "${HeartbeatTable.ID} = ?") {

    override fun whereArgs(item: Heartbeat): Array<Any?> = arrayOf(item.id)

    override fun mapToContentValues(item: Heartbeat) = ContentValues().apply {
        // Same rule as for tracks, with null instead of 0 marking an unstored heartbeat.
        item.id?.let { put(HeartbeatTable.ID, it) }
        put(HeartbeatTable.JSON, item.json)
    }
}

class HeartbeatStorIOSQLiteGetResolver : DefaultGetResolver<Heartbeat>() {
    /**
     * A NULL json reads as an empty string, because the model's json is not nullable.
     */
    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) =
            Heartbeat(cursor.longOrNull(HeartbeatTable.ID), cursor.string(HeartbeatTable.JSON) ?: "")
}

class HeartbeatStorIOSQLiteDeleteResolver : RowDeleteResolver<Heartbeat>(HeartbeatTable.TABLE, "${HeartbeatTable.ID} = ?") {
    override fun whereArgs(item: Heartbeat): Array<Any?> = arrayOf(item.id)
}

class LastKnownPointStorIOSQLitePutResolver : RowPutResolver<LastKnownPoint>(LastKnownPointTable.TABLE, "${LastKnownPointTable.ID} = ?") {

    override fun whereArgs(item: LastKnownPoint): Array<Any?> = arrayOf(item.id)

    override fun mapToContentValues(item: LastKnownPoint) = ContentValues().apply {
        item.id?.let { put(LastKnownPointTable.ID, it) }
        put(LastKnownPointTable.TRACK_ID, item.trackDbId)
        put(LastKnownPointTable.LATITUDE, item.latitude)
        put(LastKnownPointTable.LONGITUDE, item.longitude)
        put(LastKnownPointTable.ACCURACY, item.accuracy)
        put(LastKnownPointTable.POINT_DATE, item.pointDate)
        put(LastKnownPointTable.POINT_ORIGIN, item.pointOrigin)
    }
}

class LastKnownPointStorIOSQLiteGetResolver : DefaultGetResolver<LastKnownPoint>() {
    /**
     * Arguments follow the constructor's order. NULL date or origin text becomes an empty string
     * because those parameters are not nullable, and a NULL track id reads as 0.
     */
    override fun mapFromCursor(storIOSQLite: StorIOSQLite, cursor: Cursor) = LastKnownPoint(
            cursor.longOrNull(LastKnownPointTable.ID),
            cursor.int(LastKnownPointTable.TRACK_ID),
            cursor.double(LastKnownPointTable.LATITUDE),
            cursor.double(LastKnownPointTable.LONGITUDE),
            cursor.float(LastKnownPointTable.ACCURACY),
            cursor.string(LastKnownPointTable.POINT_DATE) ?: "",
            cursor.string(LastKnownPointTable.POINT_ORIGIN) ?: "")
}

class LastKnownPointStorIOSQLiteDeleteResolver : RowDeleteResolver<LastKnownPoint>(LastKnownPointTable.TABLE, "${LastKnownPointTable.ID} = ?") {
    override fun whereArgs(item: LastKnownPoint): Array<Any?> = arrayOf(item.id)
}
