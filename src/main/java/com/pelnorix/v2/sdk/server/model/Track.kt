/*
 * Carries one track's dates, points, stop reason and last known points as a Gson-mapped object.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

class Track(var uniqueId : Long,
            @SerializedName("StartDate")
            var startDate: String,
            @SerializedName("EndDate")
            var endDate: String,
            @SerializedName("Points")
            var points: Array<TrackPoint>,
            @SerializedName("StopReason")
            var reason: String,
            @SerializedName("LastKnownPoints")
            var lastPoints : Array<TrackLastKnownPoint> )
