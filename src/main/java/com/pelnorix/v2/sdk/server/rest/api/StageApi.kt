/*
 * Declares the track endpoints as a Retrofit interface. Each method only builds a Call, and
 * nothing reaches the server until the caller executes or enqueues it. Every method sends the
 * DeviceToken header, and all but changeTrackOrigin also send Lang. Reads use GET with query
 * parameters. The two methods that carry a request object use POST with a serialized body. Every
 * reply is parsed into ApiResponse wrapped around a method-specific payload.
 */
package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.request.TrackTokensRequest
import com.pelnorix.v2.sdk.server.model.request.UpdateTrackOriginRequest
import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.BaseResult
import com.pelnorix.v2.sdk.server.model.response.GetTrackDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackOriginDictionaryResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface StageApi {

    /**
     * Get short summary of all user tracks
     */
    @GET("track/get_short_list/v1")
    fun getTracksShortData(
        @Header("DeviceToken") deviceId: String,
        @Header("Lang") lang: String,
    ): Call<ApiResponse<GetTracksShortDataResponse>>

    /**
     * Get short summary of user tracks page by page
     */
    @GET("track/get_short_list_page/v1")
    fun getTracksShortDataOffset(
        @Header("DeviceToken") deviceId: String,
        @Header("Lang") lang: String,
        @Query("StartDate") startDate: String? = null,
        @Query("EndDate") endDate: String? = null,
        @Query("Page") page: Int,
        @Query("Count") size: Int
    ): Call<ApiResponse<GetTracksShortDataOffsetResponse>>

    /**
     * Get tracks with addresses by their tokens
     */
    @POST("track/get_tracks_with_address_by_ids/v1")
    fun getTracksByIds(
        @Header("DeviceToken") deviceId: String,
        @Header("Lang") lang: String,
        @Body trackTokens: TrackTokensRequest
    ): Call<ApiResponse<GetTracksResponse>>

    /**
     * Get track details by track token
     */
    @GET("track/get_track/v1")
    fun getTrackById(
        @Header("DeviceToken") deviceId: String,
        @Header("Lang") lang: String,
        @Query("TrackToken") tripId: String
    ): Call<ApiResponse<GetTrackDetailsResponse>>

    /**
     * Get available track origin types list
     */
    @GET("track/get_track_origin_dict/v1")
    fun getTrackOriginDict(
        @Header("DeviceToken") deviceId: String,
        @Header("Lang") lang: String
    ): Call<ApiResponse<GetTrackOriginDictionaryResponse>>

    /**
     * Update track origin
     */
    @POST("track/change_track_origin/v1")
    fun changeTrackOrigin(
        @Header("DeviceToken") deviceId: String,
        @Body request: UpdateTrackOriginRequest
    ): Call<ApiResponse<BaseResult>>

}
