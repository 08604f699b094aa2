/*
 * Enum constants that the adapters lowercase into request values.
 */
package com.pelnorix.v2.sdk.server.model

/** Languages the track server answers in. */
enum class Locale {
    EN, RU, PT, ES
}

/** Time spans the statistics server aggregates over. */
enum class StatisticPeriod {
    WEEK, MONTH, YEAR
}
