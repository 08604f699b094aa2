/*
 * Builds one StorIOSQLite instance over the stage database helper and hands it out to callers. The
 * constructor creates a DbHelperStage for the given context, then registers a type mapping for
 * each of five model classes, tying each to its own put, get and delete resolver. Callers obtain
 * the instance through getInstance and run their operations on it, and StorIO picks the resolvers
 * from the class of the object being written, read or removed.
 */
package com.pelnorix.v2.sdk.model.databaseStage

import android.content.Context

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.impl.DefaultStorIOSQLite
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageShortTrackStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageShortTrackStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageShortTrackStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressFinishPartsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressFinishPartsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressFinishPartsStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressStartPartsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressStartPartsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackAddressStartPartsStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackDbStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackDbStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackDbStorIOSQLitePutResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackPointsStorIOSQLiteDeleteResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackPointsStorIOSQLiteGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.resolvers.StageTrackPointsStorIOSQLitePutResolver

class DatabaseStage(context: Context) {

    /**
     * Owned by this object alone; every new DatabaseStage builds its own helper, and since only
     * the context is passed, each one uses the default stage database name and version.
     */
    private val databaseHelper: DbHelperStage = DbHelperStage(context)
    private val sqliteDatabase: DefaultStorIOSQLite

    init {
        // Built once in init, so the mappings stay fixed for the object's lifetime; each
        // addTypeMapping binds one model class to its resolvers, so put, get and delete calls for
        // that class use them without passing resolvers at each call.
        sqliteDatabase = DefaultStorIOSQLite.builder().sqliteOpenHelper(databaseHelper)
                .addTypeMapping(TrackForDb::class.java, SQLiteTypeMapping.builder<TrackForDb>()
                        .putResolver(StageTrackDbStorIOSQLitePutResolver())
                        .getResolver(StageTrackDbStorIOSQLiteGetResolver())
                        .deleteResolver(StageTrackDbStorIOSQLiteDeleteResolver())
                        .build())
                .addTypeMapping(AddressStartPartsForDb::class.java, SQLiteTypeMapping.builder<AddressStartPartsForDb>()
                        .putResolver(StageTrackAddressStartPartsStorIOSQLitePutResolver())
                        .getResolver(StageTrackAddressStartPartsStorIOSQLiteGetResolver())
                        .deleteResolver(StageTrackAddressStartPartsStorIOSQLiteDeleteResolver())
                        .build())
                .addTypeMapping(AddressFinishPartsForDb::class.java, SQLiteTypeMapping.builder<AddressFinishPartsForDb>()
                        .putResolver(StageTrackAddressFinishPartsStorIOSQLitePutResolver())
                        .getResolver(StageTrackAddressFinishPartsStorIOSQLiteGetResolver())
                        .deleteResolver(StageTrackAddressFinishPartsStorIOSQLiteDeleteResolver())
                        .build())
                .addTypeMapping(TrackPointForDb::class.java, SQLiteTypeMapping.builder<TrackPointForDb>()
                        .putResolver(StageTrackPointsStorIOSQLitePutResolver())
                        .getResolver(StageTrackPointsStorIOSQLiteGetResolver())
                        .deleteResolver(StageTrackPointsStorIOSQLiteDeleteResolver())
                        .build())
                .addTypeMapping(ShortTrackForDb::class.java, SQLiteTypeMapping.builder<ShortTrackForDb>()
                        .putResolver(StageShortTrackStorIOSQLitePutResolver())
                        .getResolver(StageShortTrackStorIOSQLiteGetResolver())
                        .deleteResolver(StageShortTrackStorIOSQLiteDeleteResolver())
                        .build())
                .build()
    }

    /**
     * Returns the same StorIOSQLite on every call, typed as the StorIOSQLite interface so callers
     * do not depend on the default implementation; sharing one DatabaseStage therefore shares one
     * instance.
     */
    fun getInstance(): StorIOSQLite {
        return sqliteDatabase
    }
}
