/*
 * Declares the statistics endpoints as a Retrofit interface, one GET per metric under api/v1. Each
 * returns an unexecuted Call whose reply is parsed into ApiResponse wrapped around a
 * metric-specific payload. Only the DeviceToken header is sent; unlike the track endpoints, no
 * Lang header is added.
 */
package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.DashboardInfoResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingTimeDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.MileageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.PhoneUsageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.SpeedDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StatisticApi {

    /**
     * Takes no interval, unlike the other five methods.
     */
    @GET("api/v1/Dashboard")
    fun getDashboardInfoDetails(
        @Header("DeviceToken") token: String
    ): Call<ApiResponse<DashboardInfoResponse>>

    /**
     * The timePeriod string is passed unchanged as the interval query parameter. The four methods
     * that follow use the same pattern.
     */
    @GET("api/v1/Driving")
    fun getDrivingDetails(
        @Header("DeviceToken") token: String,
        @Query("interval") timePeriod: String
    ): Call<ApiResponse<DrivingDetailsResponse>>

    @GET("api/v1/DrivingTime")
    fun getDrivingTimeDetails(
        @Header("DeviceToken") token: String,
        @Query("interval") timePeriod: String
    ): Call<ApiResponse<DrivingTimeDetailsResponse>>

    @GET("api/v1/Mileage")
    fun getMileageDetails(
        @Header("DeviceToken") token: String,
        @Query("interval") timePeriod: String
    ): Call<ApiResponse<MileageDetailResponse>>

    @GET("api/v1/Phone")
    fun getPhoneUsageDetails(
        @Header("DeviceToken") token: String,
        @Query("interval") timePeriod: String
    ): Call<ApiResponse<PhoneUsageDetailResponse>>

    /**
     * Because timePeriod is a non-null String, the interval query parameter is always present on
     * this request.
     */
    @GET("api/v1/Speed")
    fun getSpeedDetails(
        @Header("DeviceToken") token: String,
        @Query("interval") timePeriod: String
    ): Call<ApiResponse<SpeedDetailsResponse>>

}
