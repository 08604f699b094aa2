/*
 * Builds a StorIO SQLite instance on top of DbHelper and registers put, get and delete resolvers
 * for TrackSample, Track, Heartbeat and LastKnownPoint. Callers get that instance through
 * getInstance and use it for typed reads, writes and deletes, while DbHelper supplies the schema.
 * Each Database object builds its own helper and StorIO instance when it is constructed.
 */
package com.pelnorix.v2.sdk.model.database

import android.content.Context

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite
import com.pelnorix.v2.sdk.model.database.models.Heartbeat
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.resolvers.HeartbeatStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.HeartbeatStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.HeartbeatStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.LastKnownPointStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.LastKnownPointStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.LastKnownPointStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.SampleStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.SampleStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.SampleStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.database.resolvers.TrackStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.database.resolvers.TrackStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.database.resolvers.TrackStorIOSQLitePutResolver

class Database(context: Context) {

    /**
     * Table creation and upgrades run inside this helper when the database is first opened through
     * it.
     */
    private val databaseHelper: DbHelper = DbHelper(context)
    /**
     * A model class needs a mapping here before StorIO can put, get or delete its objects without
     * resolvers supplied at call time. Each added mapping must also have a matching table that
     * DbHelper creates or migrates.
     */
    private val sqliteDatabase: StorIOSQLite = DefaultStorIOSQLite.builder()
            .sqliteOpenHelper(databaseHelper)
            .addTypeMapping(TrackSample::class.java, SQLiteTypeMapping.builder<TrackSample>()
                    .putResolver(SampleStorIOSQLitePutResolver())
                    .getResolver(SampleStorIOSQLiteGetResolver())
                    .deleteResolver(SampleStorIOSQLiteDeleteResolver())
                    .build())
            .addTypeMapping(Track::class.java, SQLiteTypeMapping.builder<Track>()
                    .putResolver(TrackStorIOSQLitePutResolver())
                    .getResolver(TrackStorIOSQLiteGetResolver())
                    .deleteResolver(TrackStorIOSQLiteDeleteResolver())
                    .build())
            .addTypeMapping(Heartbeat::class.java, SQLiteTypeMapping.builder<Heartbeat>()
                    .putResolver(HeartbeatStorIOSQLitePutResolver())
                    .getResolver(HeartbeatStorIOSQLiteGetResolver())
                    .deleteResolver(HeartbeatStorIOSQLiteDeleteResolver())
                    .build())
            .addTypeMapping(LastKnownPoint::class.java, SQLiteTypeMapping.builder<LastKnownPoint>()
                    .putResolver(LastKnownPointStorIOSQLitePutResolver())
                    .getResolver(LastKnownPointStorIOSQLiteGetResolver())
                    .deleteResolver(LastKnownPointStorIOSQLiteDeleteResolver())
                    .build())
            .build()

    /**
     * Returns the same StorIO instance on every call for this Database. A second Database object
     * would hold a separate instance over its own helper.
     */
    fun getInstance(): StorIOSQLite = sqliteDatabase
}
