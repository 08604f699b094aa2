package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

/** One point of a track as the server sends it in track details. */
class TrackPointServerModel(@SerializedName("Number") var number: Int = 0,
                            @SerializedName("TotalMeters") var totalMeters: Double = 0.0,
                            @SerializedName("Speed") var speed: Double = 0.0,
                            @SerializedName("MidSpeed") var miDSpeed: Double = 0.0,
                            @SerializedName("PointDate") var pointDate: String? = null,
                            @SerializedName("Latitude") var latitude: Double = 0.0,
                            @SerializedName("Longitude") var longitude: Double = 0.0,
                            @SerializedName("Height") var height: Double = 0.0,
                            @SerializedName("Course") var course: Double = 0.0,
                            @SerializedName("Yaw") var yaw: Double = 0.0,
                            @SerializedName("Lateral") var lateral: Double = 0.0,
                            @SerializedName("AlertType") var alertType: String? = null,
                            @SerializedName("AlertValue") var alertValue: Double = 0.0,
                            @SerializedName("High") var high: String? = null,
                            @SerializedName("SpeedLimit") var speedLimit: Double = 0.0,
                            @SerializedName("PhoneUsage") var phoneUsage: Boolean = false)
