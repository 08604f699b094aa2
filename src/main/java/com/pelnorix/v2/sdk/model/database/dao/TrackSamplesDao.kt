/*
 * Stores and reads TrackSample rows in SampleTable through the StorIO instance from Database,
 * blocking on each call. Samples belong to a track through the unique_id column, which the
 * per-track reads, counts and deletes filter on, while selectSampleById goes by the ID column
 * instead. groupedTracks yields one sample per unique_id, and countWithDatesByTrackId sums up a
 * track's samples as earliest time, latest time and count.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.TrackSample

class TrackSamplesDao(private val database: Database) {

    fun insertSample(sample: TrackSample) : Pair<Boolean, Long?> {

        val putResult = database.getInstance()
                .put()
                .`object`(sample)
                .prepare()
                .executeAsBlocking()

        // insertedId is null when the put updated an existing row rather than inserting one.
        return Pair(putResult.wasInserted(), putResult.insertedId())
    }

    fun deleteSamples(trackId: Long): Int {

        // The trackId argument is matched against unique_id; the result is how many samples were
        // removed, 0 if the track has none.
        val deleteResult = database.getInstance()
                .delete()
                .byQuery(DeleteQuery.builder()
                        .table("SampleTable")
                        .where("unique_id = ?")
                        .whereArgs(trackId)
                        .build()
                )
                .prepare()
                .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }
    fun deleteAll() : Int {

        // With no where clause, every sample of every track is removed.
        val deleteResult = database.getInstance()
                .delete()
                .byQuery(DeleteQuery.builder()
                        .table("SampleTable")
                        .build()
                )
                .prepare()
                .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    fun count() : Int {
        // Counts all samples of all tracks; a null result is read as 0.
        val count = database.getInstance()
                .get()
                .numberOfResults()
                .withQuery(
                        Query.builder()
                                .table("SampleTable")
                                .build()
                )
                .prepare()
                .executeAsBlocking()

        return count ?: 0
    }

    fun groupedTracks() : List<TrackSample> {
        // Grouping by unique_id gives one row per distinct value, so the list length is the number
        // of tracks that have samples. The other columns come from one of each group's rows.
        val query = Query.builder()
                .table("SampleTable")
                .groupBy("unique_id")
                .build()

        return database.getInstance()
                .get()
                .listOfObjects(TrackSample::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking() ?: emptyList()
    }

    fun selectSamplesByTrackId(id: Long) : Array<TrackSample> {

        // Sorted by timestamp ascending, so the first element is the earliest sample.
        val query = Query.builder()
                .table("SampleTable")
                .where("unique_id = ?")
                .whereArgs(id)
                .orderBy("timestamp")
                .build()

        val getResult = database.getInstance()
                .get()
                .listOfObjects(TrackSample::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking()


        return getResult.orEmpty().toTypedArray()
    }

    fun selectSampleById(id: Long) : TrackSample? {

        // ID is the sample's own key, unlike unique_id; SQLite matches column names regardless of
        // case.
        val query = Query.builder()
                .table("SampleTable")
                .where("ID = ?")
                .whereArgs(id)
                .build()

        val getResult = database.getInstance()
                .get()
                .`object`(TrackSample::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking()


        return getResult
    }

    fun countWithDatesByTrackId(id: Long) : Triple<Long, Long, Int> {
        val query = Query.builder()
                .table("SampleTable")
                .where("unique_id = ?")
                .whereArgs(id)
                .build()

        // Loads every sample of the track into memory to find the lowest and highest timestamp.
        val getResult = database.getInstance()
                .get()
                .listOfObjects(TrackSample::class.java)
                .withQuery(query)
                .prepare()
                .executeAsBlocking().orEmpty()

        // Both extremes are null together, and only when the list is empty.
        val minTrackSample = getResult.minByOrNull { it.timestamp }
        val maxTrackSample = getResult.maxByOrNull { it.timestamp }

        // timestamps are converted to milliseconds
        return if(maxTrackSample!=null && minTrackSample!=null)
            // Timestamps 5, 12 and 9 give (5000, 12000, 3); a track with no samples gives (0, 0,
            // 0).
            Triple(minTrackSample.timestamp*1000, maxTrackSample.timestamp*1000, getResult.size)
        else Triple(0L, 0L, 0)
    }
}
