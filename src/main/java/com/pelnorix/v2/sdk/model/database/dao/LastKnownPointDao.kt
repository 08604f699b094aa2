/*
 * Stores LastKnownPoint rows in a batch and reads back the ones for one track_id, through the
 * StorIO instance from Database; each call blocks the calling thread until the query finishes.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint

internal class LastKnownPointDao(private val database: Database) {

    fun createPoints(points: Array<LastKnownPoint>) : Int {
        val result = database.getInstance().put()
                .objects(points.toMutableList())
                .prepare()
                .executeAsBlocking()
        // Counts only the objects the put resolver inserted, so points that updated existing rows
        // are left out of the total.
        return result.numberOfInserts()
    }

    fun selectForTrackId(trackId: Int) : Array<LastKnownPoint> {
        val query = Query.builder()
                .table("LastKnownPointTable")
                .where("track_id = ?")
                .whereArgs(trackId)
                .build()

        val getResult = database.getInstance().get()
                .listOfObjects(LastKnownPoint::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking()
        // A null result becomes an empty array, never null.
        return getResult.orEmpty().toTypedArray()
    }
}
