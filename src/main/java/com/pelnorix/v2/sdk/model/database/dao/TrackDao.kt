/*
 * Reads and changes rows of TrackTable through the StorIO instance from Database, with every call
 * running synchronously on the caller's thread. Tracks move through the states kept in
 * track_state: closeOpenedTracks turns every RUNNING row into STOPPED, selectAllUnsentTracks picks
 * STOPPED and FAILED_TO_SEND rows, and closeTrackById or failTrackById then sets one row to SENT
 * or FAILED_TO_SEND. Rows are addressed by two columns: id, used for deletes and state changes,
 * and track_id, used only by selectByTrackId. Whole objects go through StorIO's mappings for
 * Track, while state changes write the single column through the low-level API.
 */
package com.pelnorix.v2.sdk.model.database.dao

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pushtorefresh.storio3.sqlite.queries.RawQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

internal class TrackDao(private val database: Database) {

    /**
     * Runs the same put as update; the put resolver registered for Track decides between insert
     * and update, so the second value is null when an existing row was updated instead.
     */
    fun insert(track: Track): Pair<Boolean, Long?> {
        val putResult = database.getInstance().put()
            .`object`(track)
            .prepare()
            .executeAsBlocking()

        return Pair(putResult.wasInserted(), putResult.insertedId())
    }

    fun update(track: Track) : Boolean {
        val putResult = database.getInstance().put()
            .`object`(track)
            .prepare()
            .executeAsBlocking()

        // False when the put inserted a new row rather than updating an existing one.
        return putResult.wasUpdated()
    }

    fun count() : Int {
        val count = database.getInstance()
            .get()
            .numberOfResults()
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        // Counts every row in the table whatever its state; a null result is read as 0.
        return count ?: 0
    }

    fun selectById(id: Int) : Track? {
        val query = Query.builder()
            .table("TrackTable")
            .where("id = ?")
            .whereArgs(id)
            .build()

        return database.getInstance()
            .get()
            .`object`(Track::class.java)
            .withQuery(query)
            .prepare()
            .executeAsBlocking()
    }

    fun selectByTrackId(trackId: Int) : Track? {
        // Matches the track_id column, not the row id that selectById, deleteTrack and the state
        // changes use.
        val query = Query.builder()
            .table("TrackTable")
            .where("track_id = ?")
            .whereArgs(trackId)
            .build()

        return database.getInstance()
            .get()
            .`object`(Track::class.java)
            .withQuery(query)
            .prepare()
            .executeAsBlocking()
    }

    fun select() : Array<Track> {
        val query = Query.builder()
            .table("TrackTable")
            .build()

        val getResult = database.getInstance()
            .get()
            .listOfObjects(Track::class.java)
            .withQuery(query)
            .prepare()
            .executeAsBlocking()

        // A null list becomes an empty array, so callers never receive null.
        return getResult.orEmpty().toTypedArray()
    }

    fun selectAllUnsentTracks() : Array<Track> {
    
        // The two values fill the two placeholders in this order; RUNNING and SENT rows are left
        // out.
        val query = Query.builder()
                .table("TrackTable")
                .where("track_state in(?, ?)")
                .whereArgs(TrackTable.STATE.STOPPED.value, TrackTable.STATE.FAILED_TO_SEND.value)
                .build()

        val getResult = database.getInstance()
            .get()
            .listOfObjects(Track::class.java)
            .withQuery(query)
            .prepare()
            .executeAsBlocking()

        return getResult.orEmpty().toTypedArray()
    }

    fun selectStoppedTracks() : Array<Track> {
        val query = Query.builder()
                .table("TrackTable")
                .where("track_state = ?")
                .whereArgs(TrackTable.STATE.STOPPED.value)
                .build()

        val getResult = database.getInstance()
                .get()
                .listOfObjects(Track::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking()

        return getResult.orEmpty().toTypedArray()
     }

    fun deleteTrack(id: Int) : Int {
        val deleteResult = database.getInstance()
                .delete()
                .byQuery(DeleteQuery.builder()
                        .table("TrackTable")
                        .where("id = ?")
                        .whereArgs(id)
                        .build()
                )
                .prepare()
                .executeAsBlocking()

        // Number of removed rows, 0 when no row has this id.
        return deleteResult.numberOfRowsDeleted()
    }

    fun closeOpenedTracks() : Int {
        // Only track_state is written, so every other column of the matching rows keeps its value.
        val contentValues = ContentValues()
        contentValues.put("track_state", TrackTable.STATE.STOPPED.value)
        val updateResult = database.getInstance()
                .lowLevel()
                .update(
                        UpdateQuery.builder()
                                .table("TrackTable")
                                .where("track_state = ?")
                                .whereArgs(TrackTable.STATE.RUNNING.value)
                                .build()
                ,
                        contentValues
                )

        // Number of rows changed, which is how many tracks were RUNNING before the call.
        return updateResult
    }

    fun closeTrackById(id: Int) : Int {
        // Marks the row SENT; returns 0 when no row has this id.
        return changeTrackState(id, TrackTable.STATE.SENT)
    }

    fun failTrackById(id: Int) : Int {
        return changeTrackState(id, TrackTable.STATE.FAILED_TO_SEND)
    }

    /**
     * Shared by closeTrackById and failTrackById; writes only track_state on rows whose id matches
     * and returns how many rows changed.
     */
    private fun changeTrackState(id: Int, state: TrackTable.STATE): Int {
        val contentValues = ContentValues()
        contentValues.put("track_state", state.value)
        val updateResult = database.getInstance()
                .lowLevel()
                .update(
                        UpdateQuery.builder()
                                .table("TrackTable")
                                .where("id = ?")
                                .whereArgs(id)
                                .build()
                        ,
                        contentValues
                )

        return updateResult
    }

    /**
     * return the start date of the latest RUNNING track
     * */
    fun getRunningTrackStartDate() : Long? {
        // When several rows are RUNNING the largest startDate wins: for start dates 300, 100 and
        // 200 the sort gives 100, 200, 300, and 300 is returned.
        val trackList = selectRunningTracks()
        trackList.let {
            if (it.isNotEmpty()) {
                //get track with max date
                return it.sortedBy { track->track.startDate }.last().startDate
            }
        }
        //no running tracks
        return null
    }

    /**
     * Also feeds getRunningTrackStartDate; returns an empty array when no track is running.
     */
    fun selectRunningTracks() : Array<Track> {
        val query = Query.builder()
                .table("TrackTable")
                .where("track_state = ?")
                .whereArgs(TrackTable.STATE.RUNNING.value)
                .build()

        val getResult = database.getInstance()
                .get()
                .listOfObjects(Track::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking()

        return getResult.orEmpty().toTypedArray()
    }

    //Find nearest left track by start date
    fun findNearestLeftTrackId(untilDate: Long): Int? {
        // The date is spliced into the SQL text rather than bound; with no row before the date
        // SQLite still returns one row whose id is null, which is reported as null.
        val query = "select id, MAX(start_date) from TrackTable where start_date<${untilDate}"

        // With a bare id next to MAX(start_date), SQLite takes id from the row holding the largest
        // start_date. For start dates 10, 20 and 30 and an untilDate of 25, the id of the row with
        // 20 is returned. The comparison is strict, so a track starting exactly at untilDate is
        // never chosen.
        val cursor = database.getInstance()
                .lowLevel()
                .rawQuery(RawQuery.builder().query(query).build())
        // use closes the cursor on every path, including the return from inside the block.
        cursor.use {
            return if (it!!.moveToFirst() && !it.isNull(it.getColumnIndex("id"))) it.getInt(it.getColumnIndex("id")) else null
        }
    }
}
