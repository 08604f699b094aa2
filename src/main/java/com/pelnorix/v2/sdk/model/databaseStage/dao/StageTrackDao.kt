/*
 * Reads and writes the track cache through the StorIO instance that DatabaseStage gives, always
 * blocking the calling thread. Every public method funnels into five private helpers: list and one
 * run queries, insert and update share the same put, and delete removes rows by key. Lookups by
 * track match TRACK_KEY, so they need both the track token and the device id, while the short
 * track list and the track pages select by device only. Reads name their table, but a put picks
 * its table and key from the put resolver StorIO has for the item's class.
 */
package com.pelnorix.v2.sdk.model.databaseStage.dao

import com.pelnorix.v2.sdk.model.databaseStage.DatabaseStage
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.TRACK_KEY
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageShortTrackTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressFinishPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressStartPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackPointTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageColumns
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query

/** The track cache of each device: tracks, their address parts and points, and the server's short list. */
class StageTrackDao(private val database: DatabaseStage) {

    /**
     * Runs the query on the calling thread and maps each row with the get resolver for type;
     * orEmpty turns a null result into an empty list, so callers never get null.
     */
    private fun <T> list(type: Class<T>, query: Query): List<T> =
            database.getInstance().get().listOfObjects(type).withQuery(query).prepare().executeAsBlocking().orEmpty()

    /**
     * Passes the token before the device id, the order TRACK_KEY expects; limit 1 with firstOrNull
     * gives null when no row matches, and with no ordering any one row when several share the key.
     */
    private fun <T> one(type: Class<T>, table: String, token: String, deviceId: String): T? =
            list(type, Query.builder().table(table).where(TRACK_KEY).whereArgs(token, deviceId).limit(1).build()).firstOrNull()

    /**
     * The put itself decides between adding and replacing a row; the pair holds whether it added
     * one and the new row id, which StorIO leaves null when the put updated an existing row
     * instead, giving (false, null).
     */
    private fun <T> insert(item: T): Pair<Boolean, Long?> =
            database.getInstance().put().`object`(item).prepare().executeAsBlocking().let { Pair(it.wasInserted(), it.insertedId()) }

    /**
     * Same put as insert, so either helper may add or replace a row; this one reports only whether
     * an existing row was updated, so a put that added a new row returns false.
     */
    private fun <T> update(item: T): Boolean =
            database.getInstance().put().`object`(item).prepare().executeAsBlocking().wasUpdated()

    /**
     * Removes every row of the table with that token and device, not just one, and returns how
     * many went; 0 means nothing matched.
     */
    private fun delete(table: String, token: String, deviceId: String): Int = database.getInstance().delete()
            .byQuery(DeleteQuery.builder().table(table).where(TRACK_KEY).whereArgs(token, deviceId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()

    /**
     * Every short track of the device, in whatever order SQLite returns them; an unknown device
     * gives an empty list.
     */
    fun getShortTracks(deviceId: String): List<ShortTrackForDb> = list(ShortTrackForDb::class.java,
            Query.builder().table(StageShortTrackTable.TABLE).where("${StageColumns.DEVICE_ID} = ?").whereArgs(deviceId).build())

    fun getShortTrackByTrackToken(token: String, deviceId: String): ShortTrackForDb? =
            one(ShortTrackForDb::class.java, StageShortTrackTable.TABLE, token, deviceId)

    fun insertShortTrack(shortTrack: ShortTrackForDb) = insert(shortTrack)

    fun updateShortTrack(shortTrack: ShortTrackForDb) = update(shortTrack)

    fun deleteShortTrack(token: String, deviceId: String) = delete(StageShortTrackTable.TABLE, token, deviceId)

    /** A page of the device's tracks, newest first, started within the dates that are given. */
    fun getTrackDbOffset(deviceId: String, offset: Int, count: Int, startDate: String?, endDate: String?): List<TrackForDb> {
        // The clause and its arguments grow together, so each ? keeps its place: with both dates
        // given the clause is device_id = ? AND start_date >= ? AND start_date <= ? with arguments
        // device id, start date, end date, and a null date drops its bound.
        var where = "${StageColumns.DEVICE_ID} = ?"
        val args = mutableListOf<Any>(deviceId)
        // Both bounds are inclusive and compare start_date as text, so they and the descending
        // order follow time only when the stored dates sort as strings.
        startDate?.let { where += " AND ${StageTrackTable.START_DATE} >= ?"; args.add(it) }
        endDate?.let { where += " AND ${StageTrackTable.START_DATE} <= ?"; args.add(it) }
        // limit(offset, count) skips offset rows of the ordered result and takes up to count, so
        // offset 20 and count 10 give the 21st to 30th rows.
        return list(TrackForDb::class.java, Query.builder().table(StageTrackTable.TABLE).where(where).whereArgs(*args.toTypedArray())
                .orderBy("${StageTrackTable.START_DATE} DESC").limit(offset, count).build())
    }

    fun getTrackDbByTrackToken(token: String, deviceId: String): TrackForDb? =
            one(TrackForDb::class.java, StageTrackTable.TABLE, token, deviceId)

    /**
     * insertTrack and updateTrack run the same put and differ only in which flag of its result
     * they return.
     */
    fun insertTrack(track: TrackForDb) = insert(track)

    fun updateTrack(track: TrackForDb) = update(track)

    fun deleteTrack(token: String, deviceId: String) = delete(StageTrackTable.TABLE, token, deviceId)

    fun getStartAddressPartByTrackToken(token: String, deviceId: String): AddressStartPartsForDb? =
            one(AddressStartPartsForDb::class.java, StageTrackAddressStartPartsTable.TABLE, token, deviceId)

    fun getFinishAddressPartByTrackToken(token: String, deviceId: String): AddressFinishPartsForDb? =
            one(AddressFinishPartsForDb::class.java, StageTrackAddressFinishPartsTable.TABLE, token, deviceId)

    fun insertAddressStartPart(part: AddressStartPartsForDb) = insert(part)

    fun insertAddressFinishPart(part: AddressFinishPartsForDb) = insert(part)

    fun updateAddressStartPart(part: AddressStartPartsForDb) = update(part)

    fun updateAddressFinishPart(part: AddressFinishPartsForDb) = update(part)

    fun deleteAddressStartPart(token: String, deviceId: String) = delete(StageTrackAddressStartPartsTable.TABLE, token, deviceId)

    fun deleteAddressFinishPart(token: String, deviceId: String) = delete(StageTrackAddressFinishPartsTable.TABLE, token, deviceId)

    /**
     * Points come back ascending by their number.
     */
    fun getTrackPointsByTrackToken(token: String, deviceId: String): List<TrackPointForDb> = list(TrackPointForDb::class.java,
            Query.builder().table(StageTrackPointTable.TABLE).where(TRACK_KEY).whereArgs(token, deviceId)
                    .orderBy(StageTrackPointTable.NUMBER).build())

    fun insertTrackPoint(point: TrackPointForDb) = insert(point)

    /** Stores the point over the cached one with its number; the pair tells whether it was new. */
    fun updateTrackPoint(point: TrackPointForDb) = insert(point)

    /**
     * Deletes all points of the track at once, since TRACK_KEY does not include the point number.
     */
    fun deleteTrackPoints(token: String, deviceId: String) = delete(StageTrackPointTable.TABLE, token, deviceId)
}
