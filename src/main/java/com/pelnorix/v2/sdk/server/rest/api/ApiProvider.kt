/*
 * Declares the heartbeat, upload and realtime endpoints and hands out Retrofit proxies for them
 * and for the stage and statistics interfaces. The proxies come from two Retrofit instances, one
 * per server, that share one OkHttp client, and nothing is built before the first getter call.
 */
package com.pelnorix.v2.sdk.server.rest.api

import android.content.Context
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest
import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.BaseResult
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

interface HeartbeatsApi {
    /**
     * The answer is parsed straight into HeartbeatResponse, with no envelope.
     */
    @POST("heartbeat/v1")
    fun callHeartbeat(@Header("DeviceToken") token: String, @Body request: HeartbeatRequest): Call<HeartbeatResponse>
}

interface IncomingApi {
    /**
     * The RequestBody skips the Gson converter, so the caller supplies the compressed bytes and
     * their media type.
     */
    @POST("track/upload_compressed/v1")
    fun uploadCompressedTrack(@Header("DeviceToken") token: String, @Body body: RequestBody): Call<ApiResponse<BaseResult>>
}

interface RealTimeApi {
    /**
     * The answer stays a raw ResponseBody, which the caller must close.
     */
    @POST("realtime/location/v1")
    fun sendLocation(@Header("DeviceToken") token: String, @Body request: RealTimeLocationRequest): Call<ResponseBody>
}

/**
 * Hands out the tracking server's Retrofit interfaces. The system properties tracking.url and
 * statistics.url point them at another server; the given hosts are the defaults.
 */
class ApiProvider(val context: Context) {

    /**
     * Built once for both servers, so api.trust.pem counts only if it is set before the first
     * call; connects time out after 30 s and reads after 60 s.
     */
    private val client by lazy {
        TrustSetting.apply(OkHttpClient.Builder())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // read when the SDK first calls a server, so that settings made after it starts still count
    private val tracking by lazy { retrofit(System.getProperty("tracking.url", TRACKING_URL)) }
    private val statistics by lazy { retrofit(System.getProperty("statistics.url", STATISTICS_URL)) }

    /**
     * Retrofit rejects a base URL whose path doesn't end in "/", so a property value without the
     * trailing slash throws when the lazy is first read.
     */
    private fun retrofit(url: String) = Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    /**
     * Every getter creates a new proxy; all but getStatisticApi go to the tracking server.
     */
    fun getStageApi(): StageApi = tracking.create(StageApi::class.java)
    fun getStageTextApi(): StageTextApi = tracking.create(StageTextApi::class.java)
    fun getStatisticApi(): StatisticApi = statistics.create(StatisticApi::class.java)
    fun getHeartbeatsApi(): HeartbeatsApi = tracking.create(HeartbeatsApi::class.java)
    fun getIncomingApi(): IncomingApi = tracking.create(IncomingApi::class.java)
    fun getRealTimeApi(): RealTimeApi = tracking.create(RealTimeApi::class.java)

    companion object {
        const val TRACKING_URL = "https://tracking-api.example/"
        const val STATISTICS_URL = "https://statistics-api.example/"
    }
}
