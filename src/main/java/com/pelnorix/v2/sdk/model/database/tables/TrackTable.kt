/*
 * Names the TrackTable columns and gives three CREATE statements, each adding one column to the
 * one before: start_date in V5 and stop_reason in V7, with track_id unique in all three.
 */
package com.pelnorix.v2.sdk.model.database.tables

object TrackTable {
    const val TABLE = "TrackTable"
    const val ID = "id"
    const val TRACK_ID = "track_id"
    const val TRACK_STATE = "track_state"
    const val START_DATE = "start_date"
    const val STOP_REASON = "stop_reason"

    /**
     * track_id is UNIQUE, so inserting a second row with an existing track id violates the
     * constraint.
     */
    val createTableQuery: String
        get() = ("CREATE TABLE " + TABLE + "("
                + " " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " " + TRACK_ID + " INTEGER UNIQUE,"
                + TRACK_STATE + " INTEGER"
                + " );")

    val createTableQueryV5: String
        get() = ("CREATE TABLE " + TABLE + "("
                + " " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " " + TRACK_ID + " INTEGER UNIQUE,"
                + " " + TRACK_STATE + " INTEGER,"
                + " " + START_DATE + " LONG"
                + " );")

    val createTableQueryV7: String
        get() = ("CREATE TABLE " + TABLE + "("
                + " " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " " + TRACK_ID + " INTEGER UNIQUE,"
                + " " + TRACK_STATE + " INTEGER,"
                + " " + START_DATE + " LONG,"
                + STOP_REASON + " TEXT"
                + " );")

    /**
     * Maps each track state to the integer kept in track_state, from RUNNING as 1 to
     * FAILED_TO_SEND as 4.
     */
    enum class STATE(val value: Int) {
        RUNNING(1),
        STOPPED(2),
        SENT(3),
        FAILED_TO_SEND(4)
    }
}
