/*
 * Keeps shared SimpleDateFormat patterns and formats epoch-millisecond times, either with a format
 * the caller passes in or with the server pattern.
 */
package com.pelnorix.v2.sdk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    val longDateFormat = SimpleDateFormat("yyyy dd MM, hh:mm:ss a", Locale.CANADA)
    /**
     * "ZZ" writes the zone as an offset such as +0000, separated from the seconds by a space.
     */
    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss ZZ", Locale.US)
    val logsDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm ZZ", Locale.US)
    val fullFormatter = SimpleDateFormat("yyyy-MM-dd-HH", Locale.US)
    val shortLogFormatter = SimpleDateFormat("hh:mm:ss a", Locale.US)

    fun format(time: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(time))
    }

    fun convertTimeToServerFormat(time: Long): String {
        return serverDateFormat.format(Date(time))
    }


}
