/*
 * Holds one last known location fix, with coordinates, accuracy, date and origin, as a Gson-mapped
 * data class.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

/**
 * Each parameter has a default, so a no-argument constructor exists and missing JSON keys keep 0.0
 * or null. As a data class, equality compares all five values.
 */
data class TrackLastKnownPoint(@SerializedName("Latitude")
                               val latitude : Double = 0.0,
                               @SerializedName("Longitude")
                               val longitude: Double = 0.0,
                               @SerializedName("Accuracy")
                               val accuracy : Float = 0.0f,
                               @SerializedName("PointDate")
                               val date: String? = null,
                               @SerializedName("PointOrigin")
                               val origin: String? = null)
