/*
 * Serialises with a new default Gson per call, so null fields are left out.
 */
package com.pelnorix.v2.sdk.utils

import com.google.gson.Gson

object JsonUtils {
    fun <T> convertToJson(value: T, type: Class<T>): String = Gson().toJson(value, type)
}
