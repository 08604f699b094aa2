/*
 * Holds the column names of the SampleTable SQLite table and three CREATE TABLE statements built
 * from them, each a longer schema than the one before. The base statement defines 33 columns, the
 * V7 one appends accuracy for 34, and the V9 one appends screen_on and screen_blocked for 36.
 * Every column before the appended ones keeps the same name, type and position across the three.
 * The constants serve both as parts of the DDL and as keys other code can use to read or write
 * those columns, so renaming one changes the schema and every lookup at once.
 */
package com.pelnorix.v2.sdk.model.database.tables

object SampleTable {
    /**
     * Table name shared by all three CREATE statements, so a database built from any of them holds
     * the table under this one name.
     */
    const val TABLE = "SampleTable"
    /**
     * Primary key column; in each schema it is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
     * assigns increasing ids and does not reuse the ids of deleted rows.
     */
    const val ID = "ID"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val TIMESTAMP = "timestamp"
    const val TICK_TIMESTAMP = "tick_timestamp"
    const val SPEED_KMH = "speed_kmh"
    const val MIDSPEED = "midSpeed"
    const val COURSE = "course"
    const val HEIGHT = "height"
    const val ACCELERATION = "acceleration"
    const val DECELERATION = "deceleration"
    const val LATERAL = "lateral"
    const val YAW = "yaw"
    const val TOTAL_METERS = "total_meters"
    const val ACCURACY = "accuracy"
    /**
     * Declared among the motion columns but present only in the V7 and V9 schemas, where it sits
     * after gyroscope_z_original as the 34th column (index 33).
     */
    const val ESTABLISHED_INDEXA = "established_indexA"
    const val ESTABLISHED_INDEXB = "established_indexB"
    const val START_DATE = "start_date"
    const val END_DATE = "end_date"
    const val UNIQUE_ID = "unique_id"
    /**
     * In every schema number comes before device_id, the reverse of their declaration order here,
     * which matters to any code that reads columns by position.
     */
    const val DEVICE_ID = "device_id"
    const val NUMBER = "number"
    const val ACCELERATION_X = "acceleration_x"
    const val ACCELERATION_Y = "acceleration_y"
    const val ACCELERATION_Z = "acceleration_z"
    const val GYROSCOPE_X = "gyroscope_x"
    const val GYROSCOPE_Y = "gyroscope_y"
    const val GYROSCOPE_Z = "gyroscope_z"
    const val ACCELERATION_X_ORIGINAL = "acceleration_x_original"
    const val ACCELERATION_Y_ORIGINAL = "acceleration_y_original"
    const val ACCELERATION_Z_ORIGINAL = "acceleration_z_original"
    /**
     * Together with SCREEN_BLOCKED, part of the V9 schema only, as its last two INTEGER columns at
     * indexes 34 and 35.
     */
    const val SCREEN_ON = "screen_on"
    const val SCREEN_BLOCKED = "screen_blocked"
    const val GYROSCOPE_X_ORIGINAL = "gyroscope_x_original"
    const val GYROSCOPE_Y_ORIGINAL = "gyroscope_y_original"
    const val GYROSCOPE_Z_ORIGINAL = "gyroscope_z_original"
    /**
     * Rebuilt on every read because it is a getter; the last column is written without a trailing
     * comma, so appending a column means adding a comma to the line before it, as the later
     * variants do.
     */
    val createTableQuery: String
        get() = ("CREATE TABLE " + TABLE + " "
                + " ( "
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LATITUDE + " REAL,"
                + LONGITUDE + " REAL,"
                + TIMESTAMP + " INTEGER,"
                + TICK_TIMESTAMP + " INTEGER,"
                + SPEED_KMH + " REAL,"
                + MIDSPEED + " REAL,"
                + COURSE + " REAL,"
                + HEIGHT + " INTEGER,"
                + ACCELERATION + " REAL,"
                + DECELERATION + " REAL,"
                + LATERAL + " REAL,"
                + YAW + " REAL,"
                + TOTAL_METERS + " REAL,"
                + ESTABLISHED_INDEXA + " INTEGER,"
                + ESTABLISHED_INDEXB + " INTEGER,"
                + START_DATE + " STRING,"
                + END_DATE + " STRING,"
                + UNIQUE_ID + " INTEGER,"
                + NUMBER + " INTEGER,"
                + DEVICE_ID + " STRING,"
                + ACCELERATION_X + " REAL,"
                + ACCELERATION_Y + " REAL,"
                + ACCELERATION_Z + " REAL,"
                + GYROSCOPE_X + " REAL,"
                + GYROSCOPE_Y + " REAL,"
                + GYROSCOPE_Z + " REAL,"
                + ACCELERATION_X_ORIGINAL + " REAL,"
                + ACCELERATION_Y_ORIGINAL + " REAL,"
                + ACCELERATION_Z_ORIGINAL + " REAL,"
                + GYROSCOPE_X_ORIGINAL + " REAL,"
                + GYROSCOPE_Y_ORIGINAL + " REAL,"
                + GYROSCOPE_Z_ORIGINAL + " REAL"
                + " );")

    /**
     * Same columns as createTableQuery in the same order, with accuracy appended as the last
     * column.
     */
    val createTableQuery_V7: String
        get() = ("CREATE TABLE " + TABLE + " "
                + " ( "
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LATITUDE + " REAL,"
                + LONGITUDE + " REAL,"
                + TIMESTAMP + " INTEGER,"
                + TICK_TIMESTAMP + " INTEGER,"
                + SPEED_KMH + " REAL,"
                + MIDSPEED + " REAL,"
                + COURSE + " REAL,"
                + HEIGHT + " INTEGER,"
                + ACCELERATION + " REAL,"
                + DECELERATION + " REAL,"
                + LATERAL + " REAL,"
                + YAW + " REAL,"
                + TOTAL_METERS + " REAL,"
                + ESTABLISHED_INDEXA + " INTEGER,"
                + ESTABLISHED_INDEXB + " INTEGER,"
                + START_DATE + " STRING,"
                + END_DATE + " STRING,"
                + UNIQUE_ID + " INTEGER,"
                + NUMBER + " INTEGER,"
                + DEVICE_ID + " STRING,"
                + ACCELERATION_X + " REAL,"
                + ACCELERATION_Y + " REAL,"
                + ACCELERATION_Z + " REAL,"
                + GYROSCOPE_X + " REAL,"
                + GYROSCOPE_Y + " REAL,"
                + GYROSCOPE_Z + " REAL,"
                + ACCELERATION_X_ORIGINAL + " REAL,"
                + ACCELERATION_Y_ORIGINAL + " REAL,"
                + ACCELERATION_Z_ORIGINAL + " REAL,"
                + GYROSCOPE_X_ORIGINAL + " REAL,"
                + GYROSCOPE_Y_ORIGINAL + " REAL,"
                + GYROSCOPE_Z_ORIGINAL + " REAL,"
                + ACCURACY + " REAL"
                + " );")

    /**
     * Same as createTableQuery_V7 with screen_on and screen_blocked appended, so a row spans 36
     * columns from ID through screen_blocked.
     */
    val createTableQuery_V9: String
        get() = ("CREATE TABLE " + TABLE + " "
                + " ( "
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + LATITUDE + " REAL,"
                + LONGITUDE + " REAL,"
                + TIMESTAMP + " INTEGER,"
                + TICK_TIMESTAMP + " INTEGER,"
                + SPEED_KMH + " REAL,"
                + MIDSPEED + " REAL,"
                + COURSE + " REAL,"
                + HEIGHT + " INTEGER,"
                + ACCELERATION + " REAL,"
                + DECELERATION + " REAL,"
                + LATERAL + " REAL,"
                + YAW + " REAL,"
                + TOTAL_METERS + " REAL,"
                + ESTABLISHED_INDEXA + " INTEGER,"
                + ESTABLISHED_INDEXB + " INTEGER,"
                + START_DATE + " STRING,"
                + END_DATE + " STRING,"
                + UNIQUE_ID + " INTEGER,"
                + NUMBER + " INTEGER,"
                + DEVICE_ID + " STRING,"
                + ACCELERATION_X + " REAL,"
                + ACCELERATION_Y + " REAL,"
                + ACCELERATION_Z + " REAL,"
                + GYROSCOPE_X + " REAL,"
                + GYROSCOPE_Y + " REAL,"
                + GYROSCOPE_Z + " REAL,"
                + ACCELERATION_X_ORIGINAL + " REAL,"
                + ACCELERATION_Y_ORIGINAL + " REAL,"
                + ACCELERATION_Z_ORIGINAL + " REAL,"
                + GYROSCOPE_X_ORIGINAL + " REAL,"
                + GYROSCOPE_Y_ORIGINAL + " REAL,"
                + GYROSCOPE_Z_ORIGINAL + " REAL,"
                + ACCURACY + " REAL,"
                + SCREEN_ON + " INTEGER,"
                + SCREEN_BLOCKED + " INTEGER"
                + " );")
}
