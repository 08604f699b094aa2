/*
 * Runs the SDK's background work (heartbeats, real-time location, track recording and upload, log
 * upload and service start/stop) one message at a time on the looper passed to it. Callers use the
 * putQueue* and putUpdateTracker methods, which only post a Message; handleMessage then does the
 * work by its what code. The in-memory currentTrack is shared between the new-point and
 * stop-tracker branches, so incoming samples build the track that a later stop closes and stores.
 * Uploading stopped tracks is handed to a second looper, so a slow upload does not hold up the
 * messages behind it. The constructor queues a close of opened tracks before anything else.
 */
package com.pelnorix.v2.sdk

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.HeartbeatDao
import com.pelnorix.v2.sdk.model.database.dao.LastKnownPointDao
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.Heartbeat
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest
import com.pelnorix.v2.sdk.server.rest.RestApi
import com.pelnorix.v2.sdk.server.rest.TrackingApiException
import com.pelnorix.v2.sdk.services.main.SdkService
import com.pelnorix.v2.sdk.services.receivers.KeepSdkAliveReceiver
import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.flexidrive.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.NetworkUtils
import com.pelnorix.v2.sdk.utils.S3PublishUtils
import com.pelnorix.v2.sdk.utils.model.HeartbeatUtils
import com.pelnorix.v2.sdk.utils.model.TrackUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.RequestBody

/**
 * Handler bound to the given looper, so every branch of handleMessage runs serially on that
 * looper's thread and no two messages are processed at once.
 */
class SdkHandlerQueue(val context: Context, looper: Looper, val sdkSettings: SdkSettings, val database: Database, val restApi: RestApi) : Handler(looper) {

    private val tag = SdkHandlerQueue::class.java.simpleName

    /**
     * Second looper that only serves tracksHandler; sendTracks runs there rather than on this
     * queue's looper.
     */
    private val tracksLooper = HandlerUtils.createLooper("Tracks handler")

    // Tracks are sent on their own looper so uploads don't block this queue
    private val tracksHandler = object : Handler(tracksLooper) {
        // Ignores the message's contents: any message, including the empty one posted by
        // MSG_SEND_TRACK, triggers a full sendTracks pass over all stopped tracks.
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            sendTracks()
        }
    }

    /**
     * This message is posted during construction, so it sits ahead of anything callers queue
     * afterwards. Tracks left open in the database are therefore closed before new points or
     * tracker commands are handled; currentTrack always starts null.
     */
    init {
        sendEmptyMessage(MSG_CLOSE_OPENED_TRACKS)
    }

    /**
     * The return statements in the branches below sit inside the inline let lambda, so they leave
     * handleMessage itself and the message is simply dropped after its log line.
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        msg?.let {
            when (it.what) {
                // Stores the heartbeat as JSON in the database rather than sending it;
                // MSG_SEND_HEARTBEATS uploads stored entries later. A bad obj type or a failed
                // insert is logged and the heartbeat is lost.
                MSG_SAVE_NEW_HEARTBEAT -> {
                    LoggingUtils.write(context, tag, "MSG_SAVE_NEW_HEARTBEAT")
                    try {
                        val heartbeatRequest = it.obj as HeartbeatRequest
                        val heartbeatJson = HeartbeatUtils.toJson(heartbeatRequest)
                        HeartbeatDao(database).insert(Heartbeat(json = heartbeatJson))
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        LoggingUtils.write(context, tag, "Saving new heartbeat error: ${e.message}, ${e.cause}")
                    }
                }
                // Whether enabling or disabling, opened tracks are closed first, and only then is
                // the service started with keep-alive alarms, or stopped with the alarms
                // cancelled.
                MSG_ENABLE_SDK -> {
                    val enable = (it.obj as Boolean)
                    LoggingUtils.write(context, tag, "MSG_ENABLE_SDK($enable)")
                    LoggingUtils.write(context, tag, "closeOpenedTracks()")
                    closeOpenedTracks()
                    if (enable) {
                        startSdkService()
                        registerKeepAliveEvents()
                    } else {
                        stopSdkService()
                        unregisterKeepAliveEvents()
                    }
                }
                // The device id serves as the API token. The request is sent directly on this
                // thread and is not stored, so a location posted while the token is empty or the
                // SDK is disabled is discarded.
                MSG_REAL_TIME_LOCATION -> {
                    val token = sdkSettings.deviceId
                    if (token.isNullOrEmpty()) {
                        LoggingUtils.write(context, tag, "MSG_REAL_TIME_LOCATION ignored, token is empty(token=$token)")
                        return
                    }
                    val sdkEnable = sdkSettings.isSdkEnable
                    if (!sdkEnable) {
                        LoggingUtils.write(context, tag, "MSG_REAL_TIME_LOCATION ignored, (isSdkEnable=$sdkEnable)")
                        return
                    }
                    LoggingUtils.write(context, tag, "MSG_REAL_TIME_LOCATION")
                    val rtlRequest = it.obj as RealTimeLocationRequest
                    restApi.sendRealTimeLocation(token, rtlRequest)
                }
                // obj carries start or stop; the optional Bundle carries forceAction and reason as
                // written by putUpdateTracker. forceAction stays null when the key is absent, so
                // the tracker service can tell "not given" from false.
                MSG_START_TRACKER -> {
                    val sdkEnable = sdkSettings.isSdkEnable
                    if (!sdkEnable) {
                        LoggingUtils.write(context, tag, "MSG_START_TRACKER ignored, sdkEnable=$sdkEnable")
                        return
                    }
                    val start = it.obj as Boolean
                    var forceAction: Boolean? = null
                    val data = it.data
                    if (data?.containsKey("forceAction") == true) {
                        forceAction = data.getBoolean("forceAction")
                    }
                    LoggingUtils.write(context, tag, "MSG_START_TRACKER(start=$start)")
                    if (start) {
                        startTracker(forceAction)
                    } else {
                        // On stop, the track being recorded is finalised: it is marked STOPPED,
                        // its reason is stored, its newest samples become last known points, and
                        // currentTrack is cleared. The next point then always opens a new track.
                        stopTracker(forceAction)
                        currentTrack?.let { currentTrack ->
                            currentTrack.state = TrackTable.STATE.STOPPED.value
                            if (data != null && data.containsKey("reason")) {
                                val reason = data.getString("reason", "no value")
                                currentTrack.stopReason = reason
                            }
                            // Only the last 10 samples are kept, e.g. a track with 250 samples
                            // yields samples 241 to 250. Sample timestamps are multiplied by 1000
                            // before formatting, so a timestamp of 60 becomes 60000 ms.
                            val points = TrackSamplesDao(database)
                                .selectSamplesByTrackId(currentTrack.trackId).takeLast(10)
                                .map {
                                    LastKnownPoint(
                                        trackDbId = currentTrack.id,
                                        lat = it.latitude,
                                        lon = it.longitude,
                                        accuracy = it.accuracy,
                                        date = DateUtils.convertTimeToServerFormat(1000 * it.timestamp),
                                        type = "Track"
                                    )
                                }.toTypedArray()
                            // The points are saved before the track row is updated; a failed
                            // update is only logged, and currentTrack is still cleared below.
                            LastKnownPointDao(database).createPoints(points)
                            if (!TrackDao(database).update(currentTrack)) {
                                LoggingUtils.write(context, tag, "update track failed $currentTrack")
                            }
                            this.currentTrack = null
                        }
                        // Queued even when no track was being recorded, so any earlier stopped
                        // tracks still get an upload attempt.
                        putQueueSendTracks()
                    }
                }
                // Assigns each sample to the track whose trackId matches the sample's uniqueId,
                // creating and inserting a new track when there is none or the id changes. For
                // example, samples with uniqueIds 7, 7 then 8 create track 7, append to it, then
                // create track 8.
                MSG_NEW_TRACK_POINT -> {
                    val sdkEnable = sdkSettings.isSdkEnable
                    if (!sdkEnable) {
                        LoggingUtils.write(context, tag, "MSG_NEW_TRACK_POINT  ignored, sdkEnable=$sdkEnable")
                        return
                    }
                    val point = it.obj as TrackSample
                    try {
                        if (currentTrack == null || currentTrack?.trackId?.toLong() != point.uniqueId) {
                            val track = Track(trackId = point.uniqueId.toInt(), startDate = System.currentTimeMillis())
                            val (inserted, id) = TrackDao(database).insert(track)
                            // currentTrack switches only after a successful insert that returned a
                            // row id; that id becomes track.id, which the stop branch uses as
                            // trackDbId for last known points.
                            if (inserted && id != null) {
                                LoggingUtils.write(context, tag, "MSG_NEW_TRACK_POINT, new track created, trackId=${track.trackId}")
                                track.id = id.toInt()
                                currentTrack = track
                            } else {
                                LoggingUtils.write(context, tag, "ERROR,track not created, result(inserted=$inserted,id=$id), track=$track")
                            }
                        }
                        // If creating the first track failed, currentTrack is still null and the
                        // sample is not saved. If switching to a new id failed, the previous track
                        // stays current and the sample is still inserted.
                        if (currentTrack != null) {
                            val result = TrackSamplesDao(database).insertSample(point)
                            LoggingUtils.write(context, tag, "Save point to database: $result, screenOn = ${point.isScreenOn}, screenBlocked = ${point.isDeviceBlocked}")
                        } else {
                            LoggingUtils.write(context, tag, "ERROR, point ignores, trip is empty")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        LoggingUtils.write(context, tag, "MSG_NEW_TRACK_POINT, error: ${e.message}, ${e.cause}")
                    }
                }
                // The network is checked here on this queue's thread, but the upload itself runs
                // later on tracksHandler; sendTracks repeats its own token and enabled checks.
                MSG_SEND_TRACK -> {
                    if (!NetworkUtils.hasNetworkConnection(context)) {
                        LoggingUtils.write(context, tag, "MSG_SEND_TRACK skipped, no network connection")
                        return
                    }
                    tracksHandler.sendEmptyMessage(0)
                }
                MSG_CLOSE_OPENED_TRACKS -> {
                    LoggingUtils.write(context, tag, "MSG_CLOSE_OPENED_TRACKS")
                    closeOpenedTracks()
                }
                // Uploads every file in the logs directory under the device id; with no network or
                // no device id the request is dropped rather than retried.
                MSG_SEND_LOGS -> {
                    LoggingUtils.write(context, tag, "MSG_SEND_LOGS")
                    if (!NetworkUtils.hasNetworkConnection(context)) {
                        LoggingUtils.write(context, tag, "MSG_SEND_LOGS skipped, no connection")
                        return
                    }
                    val token = sdkSettings.deviceId
                    if (token.isNullOrEmpty()) {
                        LoggingUtils.write(context, tag, "MSG_SEND_LOGS skipped, device id is empty")
                        return
                    }
                    LoggingUtils.write(context, tag, "sending logs...")
                    try {
                        S3PublishUtils.sendFiles(context, LoggingUtils.getLogsDir(context), token ?: "empty token")
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        LoggingUtils.write(context, tag, "sending logs exception: message=${e.message}, cause=${e.cause}")
                    }
                }
                // obj must be the token String. Stored heartbeats are sent oldest-first as
                // returned by select(), and each one is deleted only after its send and
                // transaction run, so an entry whose send throws stays stored for a later attempt.
                MSG_SEND_HEARTBEATS -> {
                    if (!NetworkUtils.hasNetworkConnection(context)) {
                        LoggingUtils.write(context, tag, "MSG_SEND_HEARTBEATS skipped, no network connection")
                        return
                    }
                    LoggingUtils.write(context, tag, "MSG_SEND_HEARTBEATS")
                    try {
                        val token = it.obj as String
                        val heartbeatDao = HeartbeatDao(database)
                        val items = heartbeatDao.select()
                        // An IOException ends the loop at the failing heartbeat, leaving it and
                        // all later ones in the database, and skips the track upload request
                        // below. Other exceptions reach the outer catch with the same effect.
                        try {
                            items.forEach { item ->
                                val heartbeatRequest = HeartbeatUtils.toRequest(item.json)
                                val result = restApi.sendHeartbeats(token, heartbeatRequest)
                                // Each server result is applied to the settings through
                                // HeartbeatTransaction before the local copy is removed.
                                sdkSettings.executeTransaction(HeartbeatTransaction(result, this, token, heartbeatDao))
                                heartbeatDao.delete(item.id)
                            }
                            // After all heartbeats are sent, a track upload is also requested, so
                            // this queue serves as a trigger for retrying stopped tracks.
                            putQueueSendTracks()
                        } catch (e: IOException) {
                            LoggingUtils.write(context, tag, "Heartbeats not sent, IO exception")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        LoggingUtils.write(context, tag, "Error sending heartbeats: ${e.message}, ${e.cause}")
                    }
                }
                else -> {
                    LoggingUtils.write(context, tag, "Error, unknown message 'what'==${msg.what}")
                    Log.e("error", "unknown message 'what'==${msg.what}")
                }
            }
        }
    }

    /**
     * Track currently receiving samples. It is read and written only inside handleMessage, so only
     * on this handler's looper thread, and it is not persisted across restarts.
     */
    private var currentTrack: Track? = null

    /**
     * Schedules repeating alarms every 60 minutes (TimeUnit converts 60 minutes to 3600000 ms)
     * that fire KeepSdkAliveReceiver.
     */
    internal fun registerKeepAliveEvents() {
        AlarmManagerUtils.reinitAlarmEvents(context, ContextUtils.createPendingIntent(context, KeepSdkAliveReceiver::class.java),
                TimeUnit.MINUTES.toMillis(60L))
    }

    /**
     * Builds the pending intent the same way as the registration above, so it refers to the same
     * alarms when they are cancelled.
     */
    internal fun unregisterKeepAliveEvents() {
        AlarmManagerUtils.cancelEvents(context, ContextUtils.createPendingIntent(context, KeepSdkAliveReceiver::class.java))
    }

    fun closeOpenedTracks() {
        TrackDao(database).closeOpenedTracks()
    }

    /**
     * Runs on the tracks looper. It uploads every stopped track, and each track's result is
     * handled separately, so one failure does not block the others unless the exception escapes to
     * the outer catch.
     */
    internal fun sendTracks() {
        val token = sdkSettings.deviceId
        if (token.isNullOrEmpty()) {
            LoggingUtils.write(context, tag, "MSG_SEND_TRACK ignored, token=$token")
            return
        }
        val sdkEnable = sdkSettings.isSdkEnable
        if (!sdkEnable) {
            LoggingUtils.write(context, tag, "MSG_SEND_TRACK ignored, sdkEnable=$sdkEnable")
            return
        }
        LoggingUtils.write(context, tag, "sendTracks()")
        try {
            val trackDao = TrackDao(database)
            val trackSamplesDao = TrackSamplesDao(database)
            val tracks = trackDao.selectStoppedTracks()
            var s = ""
            // Builds a comma-separated summary for the log, e.g. "id=3, status=2, id=4, status=2";
            // the separator is skipped only for index 0.
            tracks.forEachIndexed { i, t -> s += "${if (i != 0) ", " else ""}id=${t.trackId}, status=${t.state}" }
            LoggingUtils.write(context, tag, "Tracks to send [$s]")
            tracks.forEach {
                try {
                    val allSamples = trackSamplesDao.selectSamplesByTrackId(it.trackId)
                    // Finds the track whose start date is nearest before this one, and attaches
                    // the last known points stored for it to this upload. With no earlier track an
                    // empty array is sent.
                    val previousId = trackDao.findNearestLeftTrackId(it.startDate)
                    val lastKnownPoints = previousId?.let { LastKnownPointDao(database).selectForTrackId(it.toInt()) } ?: arrayOf()
                    // Samples hold seconds, so they are scaled to milliseconds before formatting;
                    // an empty sample list logs "no data" for both ends but is still uploaded.
                    val startDate = allSamples.firstOrNull()?.let { sample -> sample.timestamp * 1000 }?.let { time -> DateUtils.format(time, DateUtils.serverDateFormat) } ?: "no data"
                    val endDate =  allSamples.lastOrNull()?.timestamp?.let { t -> t * 1000 }?.let { time -> DateUtils.format(time, DateUtils.serverDateFormat) } ?: "no data"
                    LoggingUtils.write(context, tag, "Sending track, trackId=${it.trackId}, startDate=$startDate, endDate=$endDate, points count=${allSamples.size}")
                    val requestBody: RequestBody = TrackUtils.createTrackZipRequestBody(allSamples, lastKnownPoints, it.stopReason)
                    val result = restApi.sendTrack(token, requestBody)
                    // A null result leaves the track and its samples untouched, so the next
                    // sendTracks pass retries it.
                    if (result == null) {
                        LoggingUtils.write(context, tag, "result==null")
                        return@forEach
                    }
                    LoggingUtils.write(context, tag, "track sent, trackId=${it.trackId}, result=$result")
                    // Only after a non-null result is the track closed and its samples deleted, so
                    // samples are never removed for an upload that did not return a result.
                    trackDao.closeTrackById(it.id)
                    trackSamplesDao.deleteSamples(it.trackId)
                } catch (e: TrackingApiException) {
                    LoggingUtils.write(context, tag, "sending track error: ${e.httpCode}, ${e.message}, ${e.cause}")
                    e.printStackTrace()
                    // A 400 marks the track failed so it is not retried. Any other HTTP code
                    // leaves it stopped and it is retried on the next pass.
                    if (e.httpCode == 400) {
                        LoggingUtils.write(context, tag, "track marked as \"failed: don't send again\"")
                        trackDao.failTrackById(it.id)
                    }
                }
            }
        } catch (e: Throwable) {
            // Exceptions other than TrackingApiException land here and end the loop, so tracks
            // after the failing one wait for the next pass.
            e.printStackTrace()
            LoggingUtils.write(context, tag, "sendTracks() error: message=${e.message}, cause=${e.cause}")
        }
    }

    private fun startSdkService() {
        ContextUtils.startService(context, SdkService::class.java)
    }

    private fun stopSdkService() {
        ContextUtils.stopService(context, SdkService::class.java)
    }

    /**
     * forceAction is passed through unchanged; null means the caller gave none.
     */
    private fun startTracker(forceAction: Boolean? = null) {
        SdkService.updateTrackerService(context, true, forceAction)
    }

    private fun stopTracker(forceAction: Boolean? = null) {
        SdkService.updateTrackerService(context, false, forceAction)
    }

    /**
     * All putQueue* methods only enqueue, so they return at once and their work runs later in post
     * order on this handler's looper.
     */
    fun putQueueEnableSdk(value: Boolean) {
        sendMessage(Message.obtain(this, MSG_ENABLE_SDK, value))
    }

    fun putQueueSaveNewHeartbeat(reason: String, value: HeartbeatRequest) {
        sendMessage(Message.obtain(this, MSG_SAVE_NEW_HEARTBEAT, value))
    }

    fun putQueueSendHeartbeats(token: String) {
        sendMessage(Message.obtain(this, MSG_SEND_HEARTBEATS, token))
    }

    fun putQueueRealTimeLocation(location: RealTimeLocationRequest) {
        sendMessage(Message.obtain(this, MSG_REAL_TIME_LOCATION, location))
    }

    fun putQueueSendTrack(id: Int) {
        sendMessage(Message.obtain(this, MSG_SEND_TRACK, id))
    }

    fun putQueueSendTracks() {
        sendMessage(Message.obtain(this, MSG_SEND_TRACK))
    }

    fun putQueueSendLogs() {
        sendMessage(Message.obtain(this, MSG_SEND_LOGS))
    }

    /**
     * The reason key is always written (default "NotDefined"), while forceAction is written only
     * when non-null, which lets the handler leave it null when absent.
     */
    fun putUpdateTracker(start: Boolean, forceAction: Boolean? = null, stopReason: String = "NotDefined") {
        val message = Message.obtain(this, MSG_START_TRACKER, start)
        val data = Bundle()
        if (forceAction != null) {
            data.putBoolean("forceAction", forceAction)
        }
        data.putString("reason", stopReason)
        message.data = data
        sendMessage(message)
    }

    /**
     * Samples are handled in the order posted, so track switches follow the order in which callers
     * queue them.
     */
    fun putQueueNewTrackPoint(sample: TrackSample) {
        sendMessage(Message.obtain(this, MSG_NEW_TRACK_POINT, sample))
    }

    /**
     * The message codes handled by handleMessage; any other what value reaches its else branch and
     * is only logged.
     */
    private companion object {
        const val MSG_SAVE_NEW_HEARTBEAT = 1
        const val MSG_ENABLE_SDK = 2
        const val MSG_REAL_TIME_LOCATION = 3
        const val MSG_START_TRACKER = 4
        const val MSG_NEW_TRACK_POINT = 5
        const val MSG_SEND_TRACK = 6
        const val MSG_CLOSE_OPENED_TRACKS = 7
        const val MSG_SEND_LOGS = 8
        const val MSG_SEND_HEARTBEATS = 9
    }

    /**
     * Stop reasons whose value string matches each constant's name.
     */
    enum class StopReasons(val value: String) {
        GpsTimeout("GpsTimeout"),
        GpsBadAccuracyTimeout("GpsBadAccuracyTimeout"),
        DisableGps("DisableGps"),
        DisableSdk("DisableSdk"),
        StopTrackingManually("StopTrackingManually"),
        BeaconTimeout("BeaconTimeout"),
        LowSpeedTimeout("LowSpeedTimeout"),
        HighSpeedTimeout("HighSpeedTimeout"),
        BeaconNearbyFound("BeaconNearbyFound"),
        Unknown("Unknown")
    }
}
