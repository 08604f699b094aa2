/*
 * Creates and migrates the SQLite schema for the tracker database. On a fresh install, onCreate
 * builds the whole table set for the given version directly. On an existing database, onUpgrade
 * replays, in ascending order and inside one transaction, only the steps above oldVersion up to
 * newVersion. Changing a table therefore means editing both paths, so that a fresh install and an
 * upgrade end with the same columns.
 */
package com.pelnorix.v2.sdk.model.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.pelnorix.v2.sdk.model.database.tables.ActivityTable
import com.pelnorix.v2.sdk.model.database.tables.HeartbeatTable
import com.pelnorix.v2.sdk.model.database.tables.LastKnownPointTable
import com.pelnorix.v2.sdk.model.database.tables.LocationTable
import com.pelnorix.v2.sdk.model.database.tables.OutputModelTable
import com.pelnorix.v2.sdk.model.database.tables.SampleTable
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

class DbHelper(context: Context,
               name: String = DB_NAME,
               val version: Int = DB_VERSION) : SQLiteOpenHelper(context, name, null, version) {

    companion object {
        /**
         * Raising DB_VERSION needs a new onCreate branch and a new onUpgrade step. Without the
         * branch, a fresh install at that version throws.
         */
        val DB_NAME = "raxel_traker_db"
        val DB_VERSION = 9
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Branches on the constructor's version, so a helper built with an older version creates
        // that version's schema; e.g. version 6 gets the V5 track table plus the heartbeat table.
        when (version) {
            4 -> {
                db.execSQL(SampleTable.createTableQuery)
                db.execSQL(TrackTable.createTableQuery)
            }
            5 -> {
                db.execSQL(SampleTable.createTableQuery)
                db.execSQL(TrackTable.createTableQueryV5)
            }
            6 -> {
                db.execSQL(SampleTable.createTableQuery)
                db.execSQL(TrackTable.createTableQueryV5)
                db.execSQL(HeartbeatTable.createTableQuery)
            }
            7 -> {
                db.execSQL(SampleTable.createTableQuery_V7)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
            }
            8 -> {
                db.execSQL(SampleTable.createTableQuery_V7)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
            }
            9 -> {
                db.execSQL(SampleTable.createTableQuery_V9)
                db.execSQL(TrackTable.createTableQueryV7)
                db.execSQL(HeartbeatTable.createTableQuery)
                db.execSQL(LastKnownPointTable.createTableQuery)
            }
            else -> {
                // Versions below 4 or above 9 have no schema here, so creation fails.
                throw IllegalStateException("Unknown database version($version)")
            }
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every step shares one transaction. If a statement throws, setTransactionSuccessful is
        // never reached and none of the changes are committed.
        db.beginTransaction()

        // Each block runs only when the upgrade crosses its version; e.g. going from 6 to 9 runs
        // just the 7, 8 and 9 blocks.
        if (oldVersion < 4 && newVersion >= 4) {
            db.execSQL(TrackTable.createTableQuery)
            // Tables from before version 4 are dropped, and their data goes with them.
            db.execSQL(deleteTableIfExistsSql(ActivityTable.TABLE))
            db.execSQL(deleteTableIfExistsSql(OutputModelTable.TABLE))
            db.execSQL(deleteTableIfExistsSql(LocationTable.TABLE))
        }

        if (oldVersion < 5 && newVersion >= 5) {
            // ALTER TABLE only adds the column, so existing rows get a null start_date.
            db.execSQL("ALTER TABLE TrackTable ADD COLUMN start_date LONG;")
        }

        if (oldVersion < 6 && newVersion >= 6) {
            db.execSQL(HeartbeatTable.createTableQuery)
        }

        if (oldVersion < 7 && newVersion >= 7) {
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN accuracy REAL;")
            db.execSQL("ALTER TABLE TrackTable ADD COLUMN stop_reason TEXT;")
        }

        if (oldVersion < 8 && newVersion >= 8) {
            db.execSQL(LastKnownPointTable.createTableQuery)
        }

        if (oldVersion < 9 && newVersion >= 9) {
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN screen_on INTEGER;")
            db.execSQL("ALTER TABLE SampleTable ADD COLUMN screen_blocked INTEGER;")

        }

        // Marks the changes for commit, and endTransaction then applies them.
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * IF EXISTS keeps the drop from failing when the table was never created.
     */
    private fun deleteTableIfExistsSql(tableName: String): String {
        return "DROP TABLE IF EXISTS $tableName"
    }
}
