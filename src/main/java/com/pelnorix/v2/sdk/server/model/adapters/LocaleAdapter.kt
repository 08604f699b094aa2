/*
 * Turns the enums into the exact strings the server expects.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.server.model.StatisticPeriod

/** The "Lang" header value of a locale. */
object LocaleAdapter {
    /**
     * For example RU gives "ru".
     */
    fun toServerName(locale: Locale): String = locale.name.lowercase()
}

/** The "interval" query value of a statistics period. */
object StatisticPeriodAdapter {
    /**
     * For example MONTH gives "month", then "Month".
     */
    fun toServerName(period: StatisticPeriod): String = period.name.lowercase().replaceFirstChar { it.uppercase() }
}
