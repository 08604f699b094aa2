/*
 * Stores heartbeats waiting to be sent and reads or removes them; each call blocks on the StorIO
 * database until it finishes.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.Heartbeat
import com.pelnorix.v2.sdk.model.database.tables.HeartbeatTable
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query

internal class HeartbeatDao(private val database: Database) {

    /**
     * Put updates a row with the heartbeat's id when one exists, so this returns false when
     * nothing new was inserted.
     */
    fun insert(heartbeat: Heartbeat): Boolean =
            database.getInstance().put().`object`(heartbeat).prepare().executeAsBlocking().wasInserted()

    /** The stored heartbeats, oldest first. */
    fun select(): List<Heartbeat> = database.getInstance().get()
            .listOfObjects(Heartbeat::class.java)
            .withQuery(Query.builder().table(HeartbeatTable.TABLE).orderBy(HeartbeatTable.ID).build())
            .prepare()
            .executeAsBlocking()
            .orEmpty()

    /**
     * Returns how many rows matched the id, 0 when none did.
     */
    fun delete(id: Long?): Int = database.getInstance().delete()
            .byQuery(DeleteQuery.builder().table(HeartbeatTable.TABLE).where("${HeartbeatTable.ID} = ?").whereArgs(id).build())
            .prepare()
            .executeAsBlocking()
            .numberOfRowsDeleted()
}
