/*
 * Two small Gson shapes: one dated diagram value and one heartbeat parameter.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

/**
 * A missing Value reads as 0.0.
 */
class DiagramEntry(@SerializedName("Date") val date: String? = null,
                   @SerializedName("Value") val value: Double = 0.0)

class HeartbeatParam(@SerializedName("Param") val param: HeartbeatParamEnum,
                     @SerializedName("Value") val value: String)
