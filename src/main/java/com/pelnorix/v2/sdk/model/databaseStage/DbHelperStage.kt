/*
 * Opens the stage SQLite database and creates its five tables. onCreate runs the five CREATE
 * statements when the database is new, and onUpgrade runs the same statements inside a transaction
 * when the stored version is below 1 and the target is 1 or more.
 */
package com.pelnorix.v2.sdk.model.databaseStage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.pelnorix.v2.sdk.model.databaseStage.tables.StageShortTrackTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressFinishPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackAddressStartPartsTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackPointTable
import com.pelnorix.v2.sdk.model.databaseStage.tables.StageTrackTable

class DbHelperStage(
    context: Context,
    name: String = DB_NAME_STAGE,
    val version: Int = DB_STAGE_VERSION
) : SQLiteOpenHelper(context, name, null, version) {

    companion object {
        val DB_NAME_STAGE = "raxel_tracking_stage_db"
        val DB_STAGE_VERSION = 1
    }

    /**
     * Only version 1 has a schema here; building the helper with any other version makes first
     * creation throw IllegalStateException.
     */
    override fun onCreate(db: SQLiteDatabase) {
        when (version) {
            1 -> {
                db.execSQL(StageTrackTable.createTableQuery)
                db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
                db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
                db.execSQL(StageTrackPointTable.createTableQuery)
                db.execSQL(StageShortTrackTable.createTableQuery)

                Log.d("CACHE", "DB Create tables")
            }
            else -> throw IllegalStateException("Unknown database version($version)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Calling setTransactionSuccessful before endTransaction commits the table creation;
        // ending the transaction without it would roll the changes back.
        db.beginTransaction()

        // Upgrading from before version 1 creates all stage tables
        if (oldVersion < 1 && newVersion >= 1) {
            db.execSQL(StageTrackTable.createTableQuery)
            db.execSQL(StageTrackAddressStartPartsTable.createTableQuery)
            db.execSQL(StageTrackAddressFinishPartsTable.createTableQuery)
            db.execSQL(StageTrackPointTable.createTableQuery)
            db.execSQL(StageShortTrackTable.createTableQuery)

            Log.d("CACHE", "DB Update tables")
        }

        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * IF EXISTS makes the statement a no-op when the table is absent, instead of an SQL error.
     */
    private fun deleteTableIfExistsSql(tableName: String): String {
        return "DROP TABLE IF EXISTS $tableName"
    }
}
