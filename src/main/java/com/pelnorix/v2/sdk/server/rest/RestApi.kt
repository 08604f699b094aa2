/*
 * Wraps the Retrofit calls that ApiProvider hands out and turns their responses into results,
 * exceptions, null or false. Calls go one of two ways. Heartbeats and real-time locations are
 * enqueued, and EnqueueCallback passes a successful non-null body to a lambda and only logs
 * failures. The other calls use Call.execute(), which blocks the calling thread. Of these,
 * execute() unwraps the ApiResponse envelope, executeApiV2() returns the body as is, and the
 * getTracks* methods and setTripOrigin return null or false in place of HTTP errors.
 */
package com.pelnorix.v2.sdk.server.rest

import android.content.Context
import android.util.Log

import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest
import com.pelnorix.v2.sdk.server.model.request.TrackTokensRequest
import com.pelnorix.v2.sdk.server.model.request.UpdateTrackOriginRequest
import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.BaseResult
import com.pelnorix.v2.sdk.server.model.response.DashboardInfoResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingTimeDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackOriginDictionaryResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse
import com.pelnorix.v2.sdk.server.model.response.MileageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.PhoneUsageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.SpeedDetailsResponse
import com.pelnorix.v2.sdk.server.rest.api.ApiProvider
import com.pelnorix.v2.sdk.utils.LoggingUtils

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance builds its own ApiProvider from the given context, while the log tag lives in the
 * companion object and is shared by all instances and by EnqueueCallback.
 */
class RestApi(val context: Context) {

    /**
     * Built once for the instance, and each method asks it for the specific API interface it needs
     * at call time.
     */
    private val apiProvider = ApiProvider(context)

    /**
     * Returns at once. resultBlock runs only when the HTTP status is 2xx and the body is non-null;
     * on network failure or an error status it is never called, so callers get no signal of
     * failure.
     */
    fun sendHeartbeatsAsync(
        token: String,
        heartbeat: HeartbeatRequest,
        resultBlock: (HeartbeatResponse) -> Unit
    ) {
        // This catch only covers exceptions thrown while building or enqueueing the call; network
        // errors arrive later in EnqueueCallback.onFailure.
        try {
            LoggingUtils.write(context, tag, "Called sendHeartbeatsAsync($token)")

            apiProvider.getHeartbeatsApi().callHeartbeat(token, heartbeat).enqueue(
                EnqueueCallback<HeartbeatResponse>(context) { result: HeartbeatResponse ->
                    LoggingUtils.write(
                        context, tag,
                        "sendHeartbeatsAsync sent successfully, $result"
                    )
                    resultBlock.invoke(result)
                }
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * This is the blocking form of sendHeartbeatsAsync. The body is the bare HeartbeatResponse
     * rather than an ApiResponse envelope, so it goes through executeApiV2, which does no
     * error-object or result-code check.
     */
    @Throws(IOException::class, IllegalStateException::class)
    fun sendHeartbeats(token: String, heartbeat: HeartbeatRequest): HeartbeatResponse {
        LoggingUtils.write(context,tag, "apiProvider.incomingApi sendHeartbeats($token)")
        return executeApiV2(apiProvider.getHeartbeatsApi().callHeartbeat(token, heartbeat))
    }

    /**
     * This is fire-and-forget: the caller gets nothing back, and the server's reply is only
     * written to the log.
     */
    fun sendRealTimeLocation(token: String, location: RealTimeLocationRequest) {
        try {
            LoggingUtils.write(context,tag, "Called sendRealTimeLocation($token, $location)")
            // ResponseBody.string() reads the whole body and closes it, so the body can't be read
            // again after this log line.
            apiProvider.getRealTimeApi().sendLocation(token, location)
                .enqueue(EnqueueCallback<ResponseBody>(context) { result: ResponseBody ->
                    LoggingUtils.write(
                        context, tag,
                        "sendRealTimeLocation sent successfully, " + result.string()
                    )
                })
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Goes through execute(), so an HTTP error raises IOException, a server error object or a
     * non-2xx result code raises TrackingApiException, and an empty body or result raises
     * IllegalStateException.
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun sendTrack(token: String, body: RequestBody): BaseResult {
        LoggingUtils.write(context,tag, "Called sendTrack($token)")
        return execute(apiProvider.getIncomingApi().uploadCompressedTrack(token, body))
    }

    /**
     * Returns null rather than throwing on a non-2xx status or a body that isn't an ApiResponse.
     * execute() can still throw IOException on network failure, and the envelope's error field is
     * not inspected here.
     */
    fun getTracksByIds(token: String, localeName: String, trackTokens: List<String>): GetTracksResponse? {
        LoggingUtils.write(context,tag, "Called getTracksByIds($token, $localeName, $trackTokens})")

        val result = apiProvider.getStageApi().getTracksByIds(token, localeName, TrackTokensRequest(trackTokens)).execute()
        if (result.isSuccessful) {
            (result.body() as? ApiResponse<*>)?.run {
                return this.result as GetTracksResponse?
            } ?: run {
                Log.d("CACHE", "getTracksByIds response == null")
                return null
            }
        } else {
            Log.e("CACHE", "getTracksByIds IOException http code==" + result.code())
            return null
        }
    }

    /**
     * Follows the same null-on-failure pattern as getTracksByIds, but has no filter beyond token
     * and locale.
     */
    fun getTracksShortData(token: String, localeName: String): GetTracksShortDataResponse? {
        LoggingUtils.write(context,tag, "Called getTracksShortData($token, $localeName)")

        val result = apiProvider.getStageApi().getTracksShortData(token, localeName).execute()
        if (result.isSuccessful) {
            (result.body() as? ApiResponse<*>)?.run {
                return this.result as GetTracksShortDataResponse?
            } ?: run {
                Log.d("CACHE", "getTracksShortData response == null")
                return null
            }
        } else {
            Log.e("CACHE", "getTracksShortData IOException http code==" + result.code())
            return null
        }
    }

    /**
     * Because startDate and endDate have defaults but come before the required page and count,
     * callers must pass page and count by name to omit the dates. A null date is passed on to the
     * Retrofit call unchanged.
     */
    fun getTracksShortDataOffset(
        token: String,
        localeName: String,
        startDate: String? = null,
        endDate: String? = null,
        page: Int,
        count: Int
    ): GetTracksShortDataOffsetResponse? {
        LoggingUtils.write(context,tag, "Called getTracksShortDataOffset($token, $localeName, $startDate, $endDate, $page, $count)")

        val result = apiProvider.getStageApi().getTracksShortDataOffset(
            token, localeName, startDate, endDate, page, count
        ).execute()

        if (result.isSuccessful) {
            (result.body() as? ApiResponse<*>)?.run {
                return this.result as GetTracksShortDataOffsetResponse?
            } ?: run {
                Log.d("CACHE", "getTracksShortDataOffset response == null")
                return null
            }
        } else {
            Log.e("CACHE", "getTracksShortDataOffset IOException http code==" + result.code())
            return null
        }
    }

    /**
     * Returns the raw, unparsed ResponseBody from the text API, so the caller owns it and must
     * read or close it. Failures throw instead of returning null.
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getTracksOffsetText(
        token: String,
        localeName: String,
        startDate: String? = null,
        endDate: String? = null,
        offset: Int,
        count: Int
    ): ResponseBody {
        LoggingUtils.write(context,tag, "Called getTracksOffset($token, $localeName, $startDate, $endDate, $offset, $count})")
        val result = apiProvider.getStageTextApi()
            .getTracksOffset(token, localeName, startDate, endDate, offset, count)
            .execute()
        // Any non-2xx status, for example 401, becomes an IOException carrying only the code; the
        // error body is not read.
        if (!result.isSuccessful) {
            throw IOException("http code==" + result.code())
        }
        result.body().let {
            if (it == null) {
                throw IllegalStateException("response is empty")
            }
            return it
        }
    }

    /**
     * Runs the full envelope checks in execute(), then also rejects a 2xx result whose track is
     * null.
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getTrackDetails(token: String, trackId: String, localeName: String): GetTrackDetailsResponse {
        LoggingUtils.write(context,tag, "Called getTrackDetails($token, $localeName})")
        return execute(
            apiProvider.getStageApi()
                .getTrackById(token, localeName, trackId)
        ).apply {
            // apply hands back the same response object, so this check can only throw; it never
            // changes the value returned.
            this.track ?: run {
                // A missing track is reported as code 500 even though the HTTP status was
                // successful, so callers see it like a server error.
                throw TrackingApiException(500, "\"Track\" object is empty")
            }
        }
    }

    /**
     * This is the raw-body counterpart of getTrackDetails. The track-present check is not done,
     * because the body is never parsed.
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getTrackDetailsText(token: String, trackId: String, localeName: String): ResponseBody {
        LoggingUtils.write(context,tag, "Called getTrackDetails($token, $localeName})")
        val result = apiProvider.getStageTextApi().getTrackById(token, localeName, trackId)
            .execute()
        if (!result.isSuccessful) {
            throw IOException("http code==" + result.code())
        }
        result.body().let {
            if (it == null) {
                throw IllegalStateException("response is empty")
            }
            return it
        }
    }

    /**
     * The locale string is passed through unchanged; the envelope is unwrapped by execute().
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getTrackOriginDictionary(token: String, locale: String): GetTrackOriginDictionaryResponse {
        LoggingUtils.write(context,tag, "Called getTrackOriginDictionary($token, $locale})")
        return execute(apiProvider.getStageApi().getTrackOriginDict(token, locale))
    }

    /**
     * Reports failure as false rather than an exception, apart from IOException on network
     * failure. For example, HTTP 200 with result code 404 gives false, while HTTP 200 with no
     * error and a result that isn't a BaseResult gives true.
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun setTripOrigin(token: String, request: UpdateTrackOriginRequest): Boolean {
        LoggingUtils.write(context,tag, "Called setTripOrigin($token, ${request.trackToken}, ${request.trackOriginCode})")

        val result = apiProvider.getStageApi().changeTrackOrigin(token, request).execute()
        if (result.isSuccessful) {
            (result.body() as? ApiResponse<*>)?.run {
                // A body that parses as ApiResponse counts as success unless it carries an error
                // object or a result code outside 200..299.
                val code = (this.result as? BaseResult)?.code
                return this.error == null && (code == null || code in 200..299)
            } ?: run {
                Log.d("CACHE", "setTripOrigin response == null")
                return false
            }
        } else {
            Log.e("CACHE", "setTripOrigin IOException http code==" + result.code())
            return false
        }
    }

    /**
     * This and the statistics getters below all delegate to execute(), so they share its exception
     * rules. The period string is forwarded as is.
     */
    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getDashboardInfo(token: String): DashboardInfoResponse {
        LoggingUtils.write(context,tag, "Called getDashboardInfo($token)")
        return execute(apiProvider.getStatisticApi().getDashboardInfoDetails(token))
    }

    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getDrivingDetails(token: String, period: String): DrivingDetailsResponse {
        LoggingUtils.write(context,tag, "Called getDrivingDetails($token, $period)")
        return execute(apiProvider.getStatisticApi().getDrivingDetails(token, period))
    }

    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getDrivingTimeDetails(token: String, period: String): DrivingTimeDetailsResponse {
        LoggingUtils.write(context,tag, "Called getDrivingTimeDetails($token, $period)")
        return execute(apiProvider.getStatisticApi().getDrivingTimeDetails(token, period))
    }

    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getSpeedDetails(token: String, period: String): SpeedDetailsResponse {
        LoggingUtils.write(context,tag, "Called getSpeedDetails($token, $period)")
        return execute(apiProvider.getStatisticApi().getSpeedDetails(token, period))
    }

    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getMileageDetails(token: String, period: String): MileageDetailResponse {
        LoggingUtils.write(context,tag, "Called getMileageDetails($token, $period)")
        return execute(apiProvider.getStatisticApi().getMileageDetails(token, period))
    }

    @Throws(IOException::class, TrackingApiException::class, IllegalStateException::class)
    fun getPhoneUsageDetails(token: String, period: String): PhoneUsageDetailResponse {
        LoggingUtils.write(context,tag, "Called getPhoneUsageDetails($token, $period)")
        return execute(apiProvider.getStatisticApi().getPhoneUsageDetails(token, period))
    }

    /**
     * Checks run in this order: HTTP status, then non-null body, then the envelope's error object,
     * then the result code. For example, HTTP 200 with error null and result code 403 throws
     * TrackingApiException(403, message); HTTP 500 throws IOException before the body is looked
     * at.
     */
    @Throws(IOException::class, IllegalStateException::class, TrackingApiException::class)
    private fun <T : ApiResponse<R>, R : BaseResult> execute(call: Call<T>): R {
        val result = call.execute()
        if (!result.isSuccessful) {
            throw IOException("http code==" + result.code())
        }
        result.body().let {
            it ?: throw IllegalStateException("response is empty")
            it.error.let { error ->
                if (error != null) {
                    LoggingUtils.write(context,tag, "error: $error")
                    // A server-supplied error wins over any result in the same body; its code and
                    // message become the exception's.
                    throw TrackingApiException(error.code, "message: " + error.message)
                }
            }
            it.result.let { result ->
                result ?: throw IllegalStateException("Bad response, result is empty")
                // Only 2xx result codes count as success
                if (result.code < 200 || result.code >= 300) {
                    // A null result message becomes an empty string so the exception always
                    // carries non-null text.
                    throw TrackingApiException(result.code, result.message ?: "")
                }
                return result
            }
        }
    }

    /**
     * Used for endpoints whose body is the result itself. error() throws IllegalStateException on
     * a null body, and no result code is checked.
     */
    @Throws(IOException::class, IllegalStateException::class)
    private fun <R : BaseResult> executeApiV2(call: Call<R>): R {
        val result = call.execute()
        if (!result.isSuccessful) {
            throw IOException("http code==" + result.code())
        }
        result.body().let {
            return it ?: run { error("response is empty") }
        }
    }

    /**
     * Adapts Retrofit's Callback to a single success lambda. It is a nested, not inner, class, so
     * it reaches the companion tag directly and keeps no reference to RestApi.
     */
    open class EnqueueCallback<T>(
        val context: Context,
        val block: (T) -> Unit
    ) :
        Callback<T> {

        /**
         * Retrofit calls this for network or conversion failures, not for HTTP error statuses;
         * block is never invoked.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            LoggingUtils.write(
                context, tag,
                "Failed to send: " + call.request().method() + ", message:" + t.message + ", cause: " + t.cause
            )
        }

        /**
         * A non-2xx status or a null body is dropped silently here: nothing is logged and block
         * does not run.
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                response.body()
                    ?.let { block.invoke(it) }
            }
        }

    }

    companion object {
        /**
         * Resolves to the simple class name and tags every log line written by RestApi and
         * EnqueueCallback.
         */
        val tag: String = RestApi::class.java.simpleName
    }
}
