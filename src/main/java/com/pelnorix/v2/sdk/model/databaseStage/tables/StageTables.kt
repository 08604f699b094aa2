/*
 * Names the columns of the four track cache tables and builds their CREATE TABLE statements. Every
 * table starts with the id, device_id and track_token columns of StageColumns, and the two address
 * tables share one column set built by StageAddressColumns.createTableQuery. The resolvers read
 * and write these names, so a column added here must also be added there and to its holder class.
 * The schema declares no unique index on device_id and track_token; finding a row by that pair is
 * left to the resolvers' WHERE keys.
 */
package com.pelnorix.v2.sdk.model.databaseStage.tables

/** Column names shared by the track cache tables. */
object StageColumns {
    /**
     * id is the INTEGER PRIMARY KEY AUTOINCREMENT of every table; device_id and track_token
     * together form the key the resolvers match.
     */
    const val ID = "id"
    const val DEVICE_ID = "device_id"
    const val TRACK_TOKEN = "track_token"
}

object StageTrackTable {
    const val TABLE = "StageTrackTable"
    const val ADDRESS_START = "address_start"
    const val ADDRESS_END = "address_end"
    const val END_DATE = "end_date"
    const val START_DATE = "start_date"
    const val ACCELERATION_COUNT = "acceleration_count"
    const val DECELERATION_COUNT = "deceleration_count"
    const val DISTANCE = "distance"
    const val DURATION = "duration"
    const val RATING = "rating"
    const val PHONE_USAGE = "phone_usage"
    const val ORIGINAL_CODE = "original_code"
    const val HAS_ORIGIN_CHANGED = "has_origin_changed"
    const val MID_OVER_SPEED_MILEAGE = "mid_over_speed_mileage"
    const val HIGH_OVER_SPEED_MILEAGE = "high_over_speed_mileage"
    const val DRIVING_TIPS = "driving_tips"
    const val SHARE_TYPE = "share_type"
    const val CITY_START = "city_start"
    const val CITY_FINISH = "city_finish"
    const val RATING_CORNERING = "rating_cornering"
    const val RATING_ACCELERATION = "rating_acceleration"
    const val RATING_BRAKING = "rating_braking"
    const val RATING_SPEEDING = "rating_speeding"
    const val RATING_PHONE_USAGE = "rating_phone_usage"
    const val RATING_TIME_OF_DAY = "rating_time_of_day"

    /**
     * Built anew on each read; booleans such as has_origin_changed are INTEGER, ratings and
     * measures REAL, and dates TEXT, so the date bounds in StageTrackDao compare strings.
     */
    val createTableQuery: String
        get() = ("CREATE TABLE $TABLE ( ${StageColumns.ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${StageColumns.DEVICE_ID} TEXT, "
                + "${StageColumns.TRACK_TOKEN} TEXT, $ADDRESS_START TEXT, $ADDRESS_END TEXT, $END_DATE TEXT, $START_DATE TEXT, "
                + "$ACCELERATION_COUNT INTEGER, $DECELERATION_COUNT INTEGER, $DISTANCE REAL, $DURATION REAL, $RATING REAL, "
                + "$PHONE_USAGE REAL, $ORIGINAL_CODE TEXT, $HAS_ORIGIN_CHANGED INTEGER, $MID_OVER_SPEED_MILEAGE REAL, "
                + "$HIGH_OVER_SPEED_MILEAGE REAL, $DRIVING_TIPS TEXT, $SHARE_TYPE TEXT, $CITY_START TEXT, $CITY_FINISH TEXT, "
                + "$RATING_CORNERING REAL, $RATING_ACCELERATION REAL, $RATING_BRAKING REAL, $RATING_SPEEDING REAL, "
                + "$RATING_PHONE_USAGE REAL, $RATING_TIME_OF_DAY REAL );")
}

/** The columns of both address part tables. */
object StageAddressColumns {
    const val COUNTRY_CODE = "country_code"
    const val COUNTRY = "country"
    const val COUNTY = "county"
    const val POSTAL_CODE = "postal_code"
    const val STATE = "state"
    const val CITY = "city"
    const val DISTINCT = "district"
    const val STREET = "street"
    const val HOUSE = "house"

    /**
     * Called with each address table's name, so both tables get the same columns and a column
     * added here reaches both.
     */
    fun createTableQuery(table: String): String =
            ("CREATE TABLE $table ( ${StageColumns.ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${StageColumns.DEVICE_ID} TEXT, "
                    + "${StageColumns.TRACK_TOKEN} TEXT, $COUNTRY_CODE TEXT, $COUNTRY TEXT, $COUNTY TEXT, $POSTAL_CODE TEXT, "
                    + "$STATE TEXT, $CITY TEXT, $DISTINCT TEXT, $STREET TEXT, $HOUSE TEXT );")
}

object StageTrackAddressStartPartsTable {
    const val TABLE = "StageTrackAddressStartPartsTable"
    val createTableQuery: String
        get() = StageAddressColumns.createTableQuery(TABLE)
}

object StageTrackAddressFinishPartsTable {
    const val TABLE = "StageTrackAddressFinishPartsTable"
    val createTableQuery: String
        get() = StageAddressColumns.createTableQuery(TABLE)
}

object StageTrackPointTable {
    const val TABLE = "StageTrackPointTable"
    const val NUMBER = "number"
    const val TOTAL_METERS = "total_meters"
    const val SPEED = "speed"
    const val MID_SPEED = "mid_speed"
    const val POINT_DATE = "point_date"
    const val LATITUDE = "latitude"
    const val LONGITUDE = "longitude"
    const val HEIGHT = "height"
    const val COURSE = "course"
    const val YAW = "yaw"
    const val LATERAL = "lateral"
    const val ALERT_TYPE = "alert_type"
    const val ALERT_VALUE = "alert_value"
    const val SPEED_TYPE = "speed_type"
    const val SPEED_LIMIT = "speed_limit"
    const val PHONE_USAGE = "phone_usage"

    /**
     * phone_usage is INTEGER here, holding a Boolean, while the track table's phone_usage is REAL.
     */
    val createTableQuery: String
        get() = ("CREATE TABLE $TABLE ( ${StageColumns.ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${StageColumns.DEVICE_ID} TEXT, "
                + "${StageColumns.TRACK_TOKEN} TEXT, $NUMBER INTEGER, $TOTAL_METERS REAL, $SPEED REAL, $MID_SPEED REAL, "
                + "$POINT_DATE TEXT, $LATITUDE REAL, $LONGITUDE REAL, $HEIGHT REAL, $COURSE REAL, $YAW REAL, $LATERAL REAL, "
                + "$ALERT_TYPE TEXT, $ALERT_VALUE REAL, $SPEED_TYPE TEXT, $SPEED_LIMIT REAL, $PHONE_USAGE INTEGER );")
}

object StageShortTrackTable {
    const val TABLE = "StageShortTrackTable"
    const val DATE_UPDATED = "date_updated"
    const val VERSION = "version"

    /**
     * version is INTEGER and date_updated TEXT, matching the fields ShortTrackForDb compares.
     */
    val createTableQuery: String
        get() = ("CREATE TABLE $TABLE ( ${StageColumns.ID} INTEGER PRIMARY KEY AUTOINCREMENT, ${StageColumns.DEVICE_ID} TEXT, "
                + "${StageColumns.TRACK_TOKEN} TEXT, $DATE_UPDATED TEXT, $VERSION INTEGER );")
}
