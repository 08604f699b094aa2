/*
 * Bodies of the tracking server's POST calls; Gson writes each property under its SerializedName
 * key.
 */
package com.pelnorix.v2.sdk.server.model.request

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.HeartbeatParam
import com.pelnorix.v2.sdk.server.model.Track

/**
 * Sent by HeartbeatsApi.callHeartbeat, with params written as a JSON array.
 */
class HeartbeatRequest(@SerializedName("BatteryLevel") val batteryLevel: Int,
                       @SerializedName("WifiOn") val wifiOn: Boolean,
                       @SerializedName("GpsOn") val gpsOn: Boolean,
                       @SerializedName("MobileDataOn") val mobileDataOn: Boolean,
                       @SerializedName("CellSignal") val cellSignal: Int,
                       @SerializedName("Params") val params: List<HeartbeatParam>)

/**
 * The default Gson behind GsonConverterFactory.create() skips null fields, so a null
 * verticalAccuracy leaves VerticalAccuracy out of the body; the timestamp goes out as the caller
 * formatted it.
 */
data class RealTimeLocationRequest(@SerializedName("Latitude") val latitude: Double,
                                   @SerializedName("Longitude") val longitude: Double,
                                   @SerializedName("HorizontalAccuracy") val horizontalAccuracy: Float,
                                   @SerializedName("VerticalAccuracy") val verticalAccuracy: Float?,
                                   @SerializedName("Timestamp") val timestamp: String)

/**
 * Serialises as one TrackTokens array; an empty list sends an empty array.
 */
class TrackTokensRequest(@SerializedName("TrackTokens") val trackTokens: List<String>)

class UpdateTrackOriginRequest(@SerializedName("TrackToken") val trackToken: String,
                               @SerializedName("TrackOriginCode") val trackOriginCode: String)

class SendTrackRequest(@SerializedName("Track") val track: Track)
