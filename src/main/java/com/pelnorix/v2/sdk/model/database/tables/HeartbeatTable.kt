/*
 * Column names and create statements for the heartbeat and last-known-point tables, plus the names
 * of older tables. The resolvers and HeartbeatDao build their queries from these constants.
 */
package com.pelnorix.v2.sdk.model.database.tables

object HeartbeatTable {
    const val TABLE = "HeartbeatTable"
    const val ID = "id"
    const val JSON = "json"

    /**
     * AUTOINCREMENT never reuses an id, so ordering by id gives insertion order, which
     * HeartbeatDao.select relies on.
     */
    val createTableQuery: String
        get() = "CREATE TABLE $TABLE ( $ID INTEGER PRIMARY KEY AUTOINCREMENT, $JSON TEXT );"
}

object LastKnownPointTable {
    const val TABLE = "LastKnownPointTable"
    const val ID = "id"
    const val TRACK_ID = "track_id"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val ACCURACY = "accuracy"
    const val POINT_DATE = "point_date"
    const val POINT_ORIGIN = "point_origin"

    val createTableQuery: String
        get() = ("CREATE TABLE $TABLE ( $ID INTEGER PRIMARY KEY AUTOINCREMENT, $TRACK_ID INTEGER, $LATITUDE REAL, "
                + "$LONGITUDE REAL, $ACCURACY REAL, $POINT_DATE TEXT, $POINT_ORIGIN TEXT );")
}

/** Tables of schema versions before 4, dropped on upgrade. */
object ActivityTable {
    const val TABLE = "ActivityTable"
}

object OutputModelTable {
    const val TABLE = "OutputModelTable"
}

object LocationTable {
    const val TABLE = "LocationTable"
}
