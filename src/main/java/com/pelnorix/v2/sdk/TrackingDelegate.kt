/*
 * Sets up the SDK's settings store, two local databases, a REST client and a handler queue, then
 * acts as the entry point a host app uses to switch the SDK on or off, manage ids, start and stop
 * tracking, and read trips and statistics. initialize must run before anything else: it assigns
 * the lateinit fields and builds the queue, which the settings, heartbeat and log controllers and
 * most setters then use. In-memory state (deviceId, isSdkEnabled, isTracking, trackStartDate) is
 * changed both by direct calls and by receiver callbacks, and the receiver callbacks also notify
 * registered listeners. Trip reads go through a staging database: getTracksCached, when offset is
 * 0, syncs with the server's short track list and then pages results from the database.
 * getTrackDetails serves points from the database when it has them and otherwise fetches them from
 * the server and stores them. Statistics and origin calls go straight to the REST client and need
 * a non-empty device id.
 */
package com.pelnorix.v2.sdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.databaseStage.DatabaseStage
import com.pelnorix.v2.sdk.model.databaseStage.adapters.DbAdapter
import com.pelnorix.v2.sdk.model.databaseStage.dao.StageTrackDao
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.SettingsController
import com.pelnorix.v2.sdk.model.prefs.SettingsControllerListener
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SpeedViolationsReceiver
import com.pelnorix.v2.sdk.model.prefs.change_receivers.TrackStartedReceiver
import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.server.model.adapters.LocaleAdapter
import com.pelnorix.v2.sdk.server.model.adapters.ResponseAdapter
import com.pelnorix.v2.sdk.server.model.adapters.StatisticPeriodAdapter
import com.pelnorix.v2.sdk.server.model.request.UpdateTrackOriginRequest
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts
import com.pelnorix.v2.sdk.server.model.sdk.DashboardInfo
import com.pelnorix.v2.sdk.server.model.sdk.DrivingDetails
import com.pelnorix.v2.sdk.server.model.sdk.DrivingTimeDetails
import com.pelnorix.v2.sdk.server.model.sdk.MileageDetails
import com.pelnorix.v2.sdk.server.model.sdk.PhoneDetails
import com.pelnorix.v2.sdk.server.model.sdk.SpeedDetails
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint
import com.pelnorix.v2.sdk.server.rest.RestApi
import com.pelnorix.v2.sdk.services.HeartbeatsController
import com.pelnorix.v2.sdk.services.LogsController
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.flexidrive.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.model.TrackUtils

class TrackingDelegate {

    /**
     * Set in initialize and reused for logging, controllers and receivers; reading it before
     * initialize throws UninitializedPropertyAccessException, as with the other lateinit fields.
     */
    private lateinit var context: Context

    /**
     * Built in startQueue on its own looper; settingsListener, initSdk, the id and enable setters
     * and start/stopTracking all hand work to it, so none of them may run before initialize.
     */
    internal lateinit var queue: SdkHandlerQueue

    /**
     * Read by getUnsentTracks through TrackUtils; the trip cache lives in databaseStage instead.
     */
    lateinit var database: Database

    lateinit var databaseStage: DatabaseStage

    /**
     * All cached rows (tracks, short tracks, address parts, points) are read and written through
     * this dao, keyed by track token plus device id.
     */
    lateinit var stageDao: StageTrackDao

    lateinit var restApi: RestApi

    private lateinit var sdkSettings: SdkSettings

    /**
     * In-memory copy loaded in initState, replaced by setDeviceID and cleared by clearDeviceID or
     * setEnableSdk(false); while null, getTracksCached returns an empty array and checkToken
     * throws.
     */
    private var deviceId: String? = null

    /**
     * Loaded from settings in initState and overwritten by setEnableSdk; isSdkEnable returns this
     * value without re-reading settings.
     */
    private var isSdkEnabled: Boolean = false

    /**
     * Set by startTracking, stopTracking, setEnableSdk(false) and the track state receiver
     * callback.
     */
    private var isTracking: Boolean = false

    /**
     * Epoch milliseconds from System.currentTimeMillis when tracking began; null whenever
     * isTracking is false.
     */
    private var trackStartDate: Long? = null

    /**
     * Duplicates are rejected by registerCallback, so each listener receives each event at most
     * once.
     */
    private val trackingStateListeners = arrayListOf<TrackingStateListener>()

    /**
     * Holds at most one listener; registerSpeedViolationsCallback refuses a second one until this
     * is cleared.
     */
    private var speedViolationsListener: SpeedViolationsListener? = null // callback

    private var heartbeatsController: HeartbeatsController? = null

    private var logsController: LogsController? = null

    /**
     * Holding these references keeps the objects alive for as long as this delegate lives.
     */
    private var trackerSettingsController: SettingsController? = null

    private var trackStartedReceiver: TrackStartedReceiver? = null

    private var speedViolationsReceiver: SpeedViolationsReceiver? = null

    private val tag = TrackingDelegate::class.java.simpleName

    /**
     * Reacts only to KEY_SDK_ENABLED and re-reads the stored flag rather than using the key's new
     * value directly, then tells the queue to enable or disable; other keys are ignored.
     */
    private val settingsListener = object : SettingsControllerListener {
        override fun onChange(context: Context, sharedPreferences: SharedPreferences, key: String) {
            if (key == SdkSettings.KEY_SDK_ENABLED) {
                val isEnabled = sdkSettings.isSdkEnable()
                queue.putQueueEnableSdk(isEnabled)
            }
        }
    }

    /**
     * Order matters: saveSettings writes defaults before initState reads the stored id and flag,
     * startQueue must come before the three controllers because they receive the queue, and
     * initSdk runs last so the enable request reaches a fully built queue.
     */
    fun initialize(context: Context, settings: Settings?) {
        this.context = context
        sdkSettings = SdkSettings(context)
        database = Database(context)
        databaseStage = DatabaseStage(context)
        stageDao = StageTrackDao(databaseStage)
        restApi = RestApi(context)
        saveSettings(settings)
        initState()
        startQueue()
        registerSettingsController()
        registerHeartbeatsController()
        registerLogsController()
        registerTrackStateChangeListener(context)
        registerSpeedViolationsChangeListener(context)
        initSdk()
    }

    private fun registerTrackStateChangeListener(context: Context) {
        // State changes only when the reported value differs, so a repeated started=true keeps the
        // original start time; listeners are still notified on every callback, even when nothing
        // changed.
        trackStartedReceiver = TrackStartedReceiver(context) { started ->
            if (isTracking != started) {
                isTracking = started
                trackStartDate = if (isTracking) System.currentTimeMillis() else null
            }
            // Iterating a copy lets a listener call registerCallback or unregisterCallback from
            // inside its callback without a ConcurrentModificationException on the live list.
            val listeners = trackingStateListeners.toList()
            for (listener in listeners) {
                if (started) {
                    listener.onStartTracking()
                } else {
                    listener.onStopTracking()
                }
            }
        }
    }

    private fun registerSpeedViolationsChangeListener(context: Context) {
        speedViolationsReceiver = SpeedViolationsReceiver(context) { trackTime, lat, lng, speed, speedLimit ->
            val speedViolationsCallback = speedViolationsListener
            speedViolationsCallback?.onSpeedViolation(
                SpeedViolation(
                    trackTime,
                    lat,
                    lng,
                    speed,
                    speedLimit
                )
            )
        }
    }

    /**
     * Detaches only the track state receiver through ContextUtils; nothing is done when the
     * receiver was never created.
     */
    private fun unregisterTrackStateChangeListener(context: Context) {
        trackStartedReceiver?.also { receiver ->
            ContextUtils.unregisterLocalReceiver(context, receiver)
        }
    }

    /**
     * A null settings object, or null fields within it, fall back to defaults: sensors not full,
     * the high stop timeout, the high accuracy and auto start on. For example, initialize(context,
     * null) writes all four defaults in one transaction.
     */
    private fun saveSettings(settings: Settings?) {
        sdkSettings.executeTransaction {
            sdkSettings.setSensorsIsFull(settings?.isSensorFull ?: false)
            sdkSettings.setStopTrackingTimeout(settings?.stopTrackingTimeout ?: Settings.stopTrackingTimeHigh)
            sdkSettings.setAccuracy(settings?.accuracy ?: Settings.accuracyHigh)
            sdkSettings.setAutoStartOn(settings?.isAutoStartOn ?: true)
        }
    }

    /**
     * Only ever sends an enable request; when the stored flag is false nothing is queued at start.
     */
    private fun initSdk() {
        LoggingUtils.write(context, tag, "initSdk")
        if (sdkSettings.isSdkEnable()) {
            queue.putQueueEnableSdk(true)
        }
    }

    private fun registerSettingsController() {
        LoggingUtils.write(context, tag, "registerSettingsController")
        // Passes the same listener instance the field holds, together with the preference store
        // and the one key it watches.
        val settingsListener = settingsListener
        trackerSettingsController = SettingsController(
            context,
            settingsListener,
            sdkSettings.getPreferences(),
            SdkSettings.KEY_SDK_ENABLED
        )
    }

    private fun registerHeartbeatsController() {
        LoggingUtils.write(context, tag, "registerHeartbeatsController")
        // Each controller gets a separate looper from HandlerUtils, so heartbeat and log work do
        // not run on the SDK queue's looper, although both controllers are handed that queue.
        val handlerSourceLooper = HandlerUtils.createLooper("Heartbeats looper")
        heartbeatsController = HeartbeatsController(context, handlerSourceLooper, queue, sdkSettings)
    }

    private fun registerLogsController() {
        LoggingUtils.write(context, tag, "registerLogsController")
        val handlerSourceLooper = HandlerUtils.createLooper("Logs looper")
        logsController = LogsController(context, handlerSourceLooper, queue, sdkSettings)
    }

    /**
     * Runs after saveSettings, which leaves the device id and enabled flag untouched, so these
     * values come from earlier sessions or from setters.
     */
    private fun initState() {
        LoggingUtils.write(context, tag, "initState")
        deviceId = sdkSettings.getDeviceId()
        isSdkEnabled = sdkSettings.isSdkEnable()
    }

    private fun startQueue() {
        LoggingUtils.write(context, tag, "startQueue")
        // The queue owns the SDK looper and receives settings, the main database and the REST
        // client, so tracker updates run off the caller's thread.
        val handlerSourceLooper = HandlerUtils.createLooper("Sdk looper")
        queue = SdkHandlerQueue(context, handlerSourceLooper, sdkSettings, database, restApi)
    }

    /**
     * The in-memory id changes at once, so getTracksCached and checkToken see the new id even
     * before the settings transaction given the queue has been applied.
     */
    fun setDeviceID(value: String) {
        deviceId = value
        sdkSettings.executeTransaction(queue) {
            sdkSettings.setDeviceId(value)
        }
    }

    fun clearDeviceID() {
        deviceId = null
        sdkSettings.executeTransaction(queue) {
            sdkSettings.clearDeviceId()
        }
    }

    fun isSdkEnable() : Boolean {
        return isSdkEnabled
    }

    /**
     * Disabling clears the id and tracking state in memory but calls no TrackingStateListener;
     * enabling restores the id from settings. Example: with a stored id of "x",
     * setEnableSdk(false) makes getTracksCached return empty, and setEnableSdk(true) reloads "x".
     */
    fun setEnableSdk(value: Boolean) {
        isSdkEnabled = value
        sdkSettings.executeTransaction(queue) {
            sdkSettings.setSdkEnable(value)
        }
        if (value) {
            deviceId = sdkSettings.getDeviceId()
        } else {
            deviceId = null
            isTracking = false
            trackStartDate = null
        }
    }

    fun setAdvertisingId(value: String) {
        sdkSettings.executeTransaction(queue) {
            sdkSettings.setAdvertisingId(value)
        }
    }

    fun clearAdvertisingId() {
        sdkSettings.executeTransaction(queue) {
            sdkSettings.clearAdvertisingId()
        }
    }

    fun isTracking() : Boolean {
        return isTracking
    }

    /**
     * Memory is updated before the request is queued, so isTracking and getTrackStartDate reflect
     * the request immediately; listeners hear about it only if the receiver later reports a
     * change.
     */
    fun startTracking() {
        isTracking = true
        trackStartDate = System.currentTimeMillis()
        queue.putUpdateTracker(true, true)
    }

    fun stopTracking() {
        isTracking = false
        trackStartDate = null
        // The stop is tagged with the manual stop reason value so the queue can tell it apart from
        // other stops.
        queue.putUpdateTracker(false, false, SdkHandlerQueue.StopReasons.StopTrackingManually.value)
    }

    fun registerCallback(listener: TrackingStateListener): Boolean {
        // indexOf compares with equals; returns the result of add, which is true for an ArrayList,
        // or false when the listener is already present.
        return if (trackingStateListeners.indexOf(listener) == -1) {
            trackingStateListeners.add(listener)
        } else {
            false
        }
    }

    fun unregisterCallback(listener: TrackingStateListener): Boolean {
        // Returns false when the listener was not registered.
        return trackingStateListeners.remove(listener)
    }

    fun registerSpeedViolationsCallback(listener: SpeedViolationsListener, speedLimitKmH: Float, speedLimitTimeoutMs: Long): Boolean {
        // A second registration returns false and leaves both the listener and the stored limit
        // and timeout unchanged; the limit and timeout are written with the no-queue overload of
        // executeTransaction.
        return if (speedViolationsListener == null) {
            speedViolationsListener = listener
            sdkSettings.executeTransaction {
                sdkSettings.setSpeedLimit(speedLimitKmH)
                sdkSettings.setSpeedLimitTimeoutMs(speedLimitTimeoutMs)
            }
            true
        } else {
            false
        }
    }

    fun unregisterSpeedViolationCallback(): Boolean {
        // Only the listener is cleared; the stored speed limit and timeout stay, as getSpeedLimit
        // and getTimeout show.
        return if (speedViolationsListener != null) {
            speedViolationsListener = null
            true
        } else {
            false
        }
    }

    fun unregisterCallbacks() {
        // Clears both kinds of listener in memory; receivers stay registered, so later events
        // simply find no one to notify.
        trackingStateListeners.clear()
        speedViolationsListener = null
    }

    /**
     * At offset 0 it syncs the cache with the server first; every call then reads one page of
     * count tracks from the staging database, filtered by the optional date range, and attaches
     * any stored start and finish address parts.
     */
    fun getTracksCached(locale: Locale, startDate: String? = null, endDate: String? = null, offset: Int, count: Int): Array<Track> {
        val deviceId = deviceId
        if (deviceId != null) {
            // offset == 0 this the request to get all track from server and insert into db
            if (offset == 0) {
                // get All tracks from server
                val shortTracksInDb = stageDao.getShortTracks(deviceId)
                // Stored short tracks are expected to carry a token, since the force unwrap throws
                // on a null trackId.
                val shortTracksInDbTrackTokens = shortTracksInDb.map { it.trackId!! }
                // An exception is logged and turned into null, which skips the sync but still
                // serves the database page; a null result instead returns an empty array from
                // getTracksCached at once.
                val shortTracksFromServer = try {
                    restApi.getTracksShortData(deviceId, LocaleAdapter.toServerName(locale)) ?: return arrayOf()
                } catch (e: Exception) {
                    Log.e("CACHE", "getTracksShortData exception = ${e.message}")
                    null
                }
                // A missing or empty server list skips the sync entirely, so nothing local is
                // deleted and cached tracks are still returned.
                if (shortTracksFromServer != null && !shortTracksFromServer.tracks.isNullOrEmpty()) {
                    val shortTracks = ResponseAdapter.toShortTracks(shortTracksFromServer)
                    // apply mutates each server short track to carry this device id before its
                    // token is collected, so the later equality comparison and inserts match how
                    // stored rows are keyed.
                    val shortTracksFromServerTrackTokens = shortTracks.map { it.apply { this.deviceId = deviceId } }.map { it.trackId!! }
                    // compare shortTracksInDb with shortTracksFromServer and get datails for each
                    if (shortTracksInDb.isEmpty()) {
                        // With an empty cache every server track is fetched in full and stored.
                        Log.d("CACHE", "DB is empty - fill with data from server and get details for each track")
                        getTracksDataByIdsAndInsertInDb(shortTracks, locale)
                    } else {
                        // check for different and delete in db tracks that are not in server's list
                        if (shortTracksFromServerTrackTokens.isNotEmpty()) {
                            // Example: stored tokens [a, b, c] and server tokens [b, c, d] give
                            // [a], whose track, short track, both address parts and points are
                            // deleted.
                            val tracksToBeDeleted = shortTracksInDbTrackTokens.minus(shortTracksFromServerTrackTokens)
                            Log.d("CACHE", "tracksToBeDeleted = $tracksToBeDeleted")
                            if (tracksToBeDeleted.isNotEmpty()) {
                                tracksToBeDeleted.forEach { token ->
                                    stageDao.deleteTrack(token, deviceId)
                                    stageDao.deleteShortTrack(token, deviceId)
                                    stageDao.deleteAddressStartPart(token, deviceId)
                                    stageDao.deleteAddressFinishPart(token, deviceId)
                                    stageDao.deleteTrackPoints(token, deviceId)
                                }
                            }
                        }
                        Log.d("CACHE", "compare shortTracksInDb with shortTracksFromServer and getTracksDataByIdsAndInsertInDb only for new or updated")
                        // Relies on ShortTrackForDb equality: a server record equal to a stored
                        // one is skipped. Example: stored {b at t1, c at t1} against server {b at
                        // t1, c at t2, d at t1} leaves b unchanged and refetches c and d.
                        val tracksNotChanged = shortTracksInDb.intersect(shortTracks.toList())
                        val trackToBeUpdated = shortTracks.toList().minus(tracksNotChanged)
                        Log.d("CACHE", "trackToBeUpdated size = ${trackToBeUpdated.size}")
                        trackToBeUpdated.forEach {
                            Log.d("CACHE", "trackToBeUpdated token = ${it.trackId}, last update date = ${it.dateUpdated}")
                        }
                        // Nothing is requested when every server record matched a stored one.
                        if (trackToBeUpdated.isNotEmpty()) {
                            val array = trackToBeUpdated.toTypedArray()
                            getTracksDataByIdsAndInsertInDb(array, locale)
                        }
                    }
                } else {
                    Log.e("CACHE", "shortTracksFromServer are empty or error")
                }
            }

            // get data from db
            val trackList = ArrayList<Track>()
            // Runs for every offset, so a call with offset above 0 reads only the cache and sees
            // whatever the last offset 0 sync stored.
            val trackDbOffset = stageDao.getTrackDbOffset(deviceId, offset, count, startDate, endDate)
            if (trackDbOffset.isNotEmpty()) {
                Log.d("CACHE", "getTrackDbOffset stageDao.getTrackDbOffset tracksDb isNotEmpty size = ${trackDbOffset.size}")
                trackDbOffset.forEach { track ->
                    var startAddressParts: AddressParts? = null
                    var finishAddressParts: AddressParts? = null
                    // Address parts are looked up only for tracks with a token; a missing row
                    // leaves that part null in the returned Track.
                    if (track.trackId != null) {
                        val startAddressPart = stageDao.getStartAddressPartByTrackToken(track.trackId!!, deviceId)
                        startAddressParts = if (startAddressPart != null) DbAdapter.toAddressParts(startAddressPart) else null
                        val finishAddressPart = stageDao.getFinishAddressPartByTrackToken(track.trackId!!, deviceId)
                        finishAddressParts = if (finishAddressPart != null) DbAdapter.toAddressParts(finishAddressPart) else null
                    }
                    trackList.add(
                        Track(
                            addressStart = track.addressStart,
                            addressEnd = track.addressEnd,
                            endDate = track.endDate,
                            startDate = track.startDate,
                            trackId = track.trackId,
                            accelerationCount = track.accelerationCount,
                            decelerationCount = track.decelerationCount,
                            distance = track.distance,
                            duration = track.duration,
                            rating = track.rating,
                            phoneUsage = track.phoneUsage,
                            originalCode = track.originalCode,
                            hasOriginChanged = track.hasOriginChanged,
                            midOverSpeedMileage = track.midOverSpeedMileage,
                            highOverSpeedMileage = track.highOverSpeedMileage,
                            drivingTips = track.drivingTips,
                            shareType = track.shareType,
                            cityStart = track.cityStart,
                            cityFinish = track.cityFinish,
                            ratingCornering = track.ratingCornering,
                            ratingAcceleration = track.ratingAcceleration,
                            ratingBraking = track.ratingBraking,
                            ratingSpeeding = track.ratingSpeeding,
                            ratingPhoneUsage = track.ratingPhoneUsage,
                            ratingTimeOfDay = track.ratingTimeOfDay,
                            addressStartParts = startAddressParts,
                            addressFinishParts = finishAddressParts
                        )
                    )
                }
            }
            Log.d("CACHE", "return stageDao.getTracksOffset offset = $offset count = $count tracks = $trackList")
            return trackList.toTypedArray()
        } else {
            // no device id data or still shown login screen
            return arrayOf()
        }
    }

    /**
     * Fetches full tracks for all non-null tokens in one request. New tracks are stored without
     * points, and getTrackDetails fills those in later; known tracks are updated and their points
     * refetched. Short tracks are written only after a non-empty fetch, so a failed fetch leaves
     * them differing from the server and the next sync retries them.
     */
    private fun getTracksDataByIdsAndInsertInDb(shortTracksFromServer: Array<ShortTrackForDb>, locale: Locale) {
        val tokensList = arrayListOf<String>()
        shortTracksFromServer.forEach {
            if (it.trackId != null) tokensList.add(it.trackId!!)
        }
        val tracksDataList = getTrackByIdsFromServer(tokensList, locale)
        if (tracksDataList != null && tracksDataList.isNotEmpty()) {
            tracksDataList.forEach { track ->
                if (stageDao.getTrackDbByTrackToken(track.trackId!!, deviceId!!) == null) {
                    insertTrackInDb(track)
                    Log.d("CACHE", "getTracksDataByIdsAndInsertInDb INSERT track without details token = ${track.trackId}")
                } else {
                    updateTrackInDb(track)
                    // Makes one details request per updated track, and any exception from it
                    // propagates out of the sync.
                    updateTrackPointsDb(track.trackId!!, locale)
                    Log.d("CACHE", "getTracksDataByIdsAndInsertInDb UPDATE track WITH details token = ${track.trackId}")
                }
            }
            // update ShortTrack list
            shortTracksFromServer.forEach { shortTrack ->
                val shortTrackInDb = stageDao.getShortTrackByTrackToken(shortTrack.trackId!!, deviceId!!)
                // Upserts by token so the stored short track matches the server record used in the
                // next comparison.
                if (shortTrackInDb == null) {
                    stageDao.insertShortTrack(shortTrack)
                    Log.d("CACHE", "getTracksDataByIdsAndInsertInDb insertShortTrack token = ${shortTrack.trackId}")
                } else {
                    stageDao.updateShortTrack(shortTrack)
                    Log.d("CACHE", "getTracksDataByIdsAndInsertInDb updateShortTrack token = ${shortTrack.trackId}")
                }
            }
        }
    }

    /**
     * Stores the track row, then its start and finish address parts, all keyed by the current
     * device id; points are not part of this write.
     */
    private fun insertTrackInDb(track: Track) {
        val insertedTrackDb = stageDao.insertTrack(DbAdapter.toTrackForDb(track, deviceId!!)) // track without points and address parts
        val inserted = insertedTrackDb.component1()
        val id = insertedTrackDb.component2()
        Log.d("CACHE", "insertTrackInDb insertedTrackDb inserted = $inserted, id = $id")
        // insert address
        val insertAddressStartParts = stageDao.insertAddressStartPart(DbAdapter.toAddressStartPartsForDb(track, deviceId!!)).component2()
        val insertAddressFinishParts = stageDao.insertAddressFinishPart(DbAdapter.toAddressFinishPartsForDb(track, deviceId!!)).component2()
    }

    private fun updateTrackInDb(track: Track) {
        // Overwrites the track row and both address parts in place without touching stored points.
        val updatedTrackDb = stageDao.updateTrack(DbAdapter.toTrackForDb(track, deviceId!!)) // track without points and address parts
        Log.d("CACHE", "updateTrackInDb updatedTrackDb updated = $updatedTrackDb")
        // update address parts
        val updateAddressStartParts = stageDao.updateAddressStartPart(DbAdapter.toAddressStartPartsForDb(track, deviceId!!))
        val updateAddressFinishParts = stageDao.updateAddressFinishPart(DbAdapter.toAddressFinishPartsForDb(track, deviceId!!))
    }

    /**
     * Points are replaced only when the server returns a non-empty list, so an empty response
     * keeps the old points; deleting first keeps a second insert from duplicating them.
     */
    private fun updateTrackPointsDb(trackToken: String, locale: Locale) {
        val trackDetailsFromServer = getTrackDetailsFromServer(trackToken, locale)
        val listPoint = trackDetailsFromServer.points
        if (!listPoint.isNullOrEmpty()) {
            val deleted = stageDao.deleteTrackPoints(trackToken, deviceId!!)
            Log.d("CACHE", "updateTrackPointsDb deleteTrackPoints count = $deleted")
            insertTrackDetailsInDb(trackDetailsFromServer, trackToken)
        }
    }

    /**
     * Each point is stored with the device id and track token so getTrackDetails can read them
     * back by token; null points store nothing.
     */
    private fun insertTrackDetailsInDb(trackDetails: TrackDetails, token: String) {
        trackDetails.points?.forEach { point ->
            val insertedTrackPoint = stageDao.insertTrackPoint(DbAdapter.toTrackPointForDb(point, deviceId!!, token))
            val inserted = insertedTrackPoint.component1()
            val id = insertedTrackPoint.component2()
        }
    }

    /**
     * Updates point rows one by one with the same keys the insert path uses.
     */
    private fun updateTrackDetailsInDb(trackDetails: TrackDetails, token: String) {
        trackDetails.points?.forEach { point ->
            val updatedTrackPoint = stageDao.updateTrackPoint(DbAdapter.toTrackPointForDb(point, deviceId!!, token))
            val inserted = updatedTrackPoint.component1()
            val id = updatedTrackPoint.component2()
        }
    }

    /**
     * checkToken throws before any request when the id is empty; a request exception becomes null,
     * which the caller treats as nothing to store, while a null response yields an empty array.
     */
    private fun getTrackByIdsFromServer(tripIds: List<String>, locale: Locale): Array<Track>? {
        val token = checkToken(deviceId)
        val response = try {
            restApi.getTracksByIds(token, LocaleAdapter.toServerName(locale), tripIds) ?: return arrayOf()
        } catch (e: Exception) {
            Log.d("CACHE", "getTrackByIdsFromServer exception = ${e.message}")
            null
        }
        return if (response != null) {
            ResponseAdapter.toTracks(response)
        } else {
            null
        }
    }

    /**
     * Unlike the list request there is no catch here, so network or parsing exceptions reach the
     * caller.
     */
    private fun getTrackDetailsFromServer(tripId: String, locale: Locale): TrackDetails {
        val response = restApi.getTrackDetails(checkToken(deviceId), tripId, LocaleAdapter.toServerName(locale))
        return ResponseAdapter.toTrackDetails(response)
    }

    /**
     * Serves from the cache only when both the track row and at least one point exist; otherwise
     * it fetches from the server, inserts the row if missing, stores the points and returns the
     * server result. Example: a track synced by getTracksCached has a row but no points, so the
     * first call fetches and the second is served locally.
     */
    fun getTrackDetails(tripId: String, locale: Locale): TrackDetails {
        // Holds the checked device id and throws IllegalArgumentException when it is null or
        // empty, before any database read.
        val deviceId = checkToken(deviceId)
        val trackPoints = stageDao.getTrackPointsByTrackToken(tripId, deviceId)
        Log.d("CACHE", "getTrackDetails stageDao.getTrackPointsByTrackToken token = $tripId, trackPoints.size = ${trackPoints.size}")
        val track = stageDao.getTrackDbByTrackToken(tripId, deviceId)
        Log.d("CACHE", "getTrackDetails stageDao.getTrackDbByTrackToken token = $tripId, track = $track")
        if (track != null && trackPoints.isNotEmpty()) {
            Log.d("CACHE", "getTrackDetails stageDao.getTrackDbByTrackToken track != null && trackPoints.isNotEmpty()")
            val startAddressPart = stageDao.getStartAddressPartByTrackToken(tripId, deviceId)
            val finishAddressPart = stageDao.getFinishAddressPartByTrackToken(tripId, deviceId)
            val trackDetails = TrackDetails(
                addressStart = track.addressStart,
                addressEnd = track.addressEnd,
                endDate = track.endDate,
                startDate = track.startDate,
                trackId = track.trackId,
                accelerationCount = track.accelerationCount,
                decelerationCount = track.decelerationCount,
                distance = track.distance,
                duration = track.duration,
                rating = track.rating,
                phoneUsage = track.phoneUsage,
                originalCode = track.originalCode,
                hasOriginChanged = track.hasOriginChanged,
                midOverSpeedMileage = track.midOverSpeedMileage,
                highOverSpeedMileage = track.highOverSpeedMileage,
                points = trackPoints.map { trackPoint ->
                    TrackPoint(
                        number = trackPoint.number,
                        totalMeters = trackPoint.totalMeters,
                        speed = trackPoint.speed,
                        midSpeed = trackPoint.miDSpeed,
                        momentDate = trackPoint.pointDate,
                        latitude = trackPoint.latitude,
                        longitude = trackPoint.longitude,
                        height = trackPoint.height,
                        course = trackPoint.course,
                        yaw = trackPoint.yaw,
                        lateral = trackPoint.lateral,
                        alertType = trackPoint.alertType,
                        alertValue = trackPoint.alertValue,
                        speedType = trackPoint.speedType,
                        speedLimit = trackPoint.speedLimit,
                        phoneUsage = trackPoint.phoneUsage,
                    )
                }.toTypedArray(),
                drivingTips = track.drivingTips,
                shareType = track.shareType,
                cityStart = track.cityStart,
                cityFinish = track.cityFinish,
                ratingCornering = track.ratingCornering,
                ratingAcceleration = track.ratingAcceleration,
                ratingBraking = track.ratingBraking,
                ratingSpeeding = track.ratingSpeeding,
                ratingPhoneUsage = track.ratingPhoneUsage,
                ratingTimeOfDay = track.ratingTimeOfDay,
                addressStartParts = if (startAddressPart != null) DbAdapter.toAddressParts(startAddressPart) else null,
                addressFinishParts = if (finishAddressPart != null) DbAdapter.toAddressParts(finishAddressPart) else null,
            )
            return trackDetails
        } else {
            val trackDetailsFromServer = getTrackDetailsFromServer(tripId, locale)
            // When the row already exists, only the points are added, keeping the row written by
            // the sync.
            if (track == null) {
                insertTrackInDb(
                    Track(
                        addressStart = trackDetailsFromServer.addressStart,
                        addressEnd = trackDetailsFromServer.addressEnd,
                        endDate = trackDetailsFromServer.endDate,
                        startDate = trackDetailsFromServer.startDate,
                        trackId = tripId,
                        accelerationCount = trackDetailsFromServer.accelerationCount,
                        decelerationCount = trackDetailsFromServer.decelerationCount,
                        distance = trackDetailsFromServer.distance,
                        duration = trackDetailsFromServer.duration,
                        rating = trackDetailsFromServer.rating,
                        phoneUsage = trackDetailsFromServer.phoneUsage,
                        originalCode = trackDetailsFromServer.originalCode,
                        hasOriginChanged = trackDetailsFromServer.hasOriginChanged,
                        midOverSpeedMileage = trackDetailsFromServer.midOverSpeedMileage,
                        highOverSpeedMileage = trackDetailsFromServer.highOverSpeedMileage,
                        drivingTips = trackDetailsFromServer.drivingTips,
                        shareType = trackDetailsFromServer.shareType,
                        cityStart = trackDetailsFromServer.cityStart,
                        cityFinish = trackDetailsFromServer.cityFinish,
                        ratingCornering = trackDetailsFromServer.ratingCornering,
                        ratingAcceleration = trackDetailsFromServer.ratingAcceleration,
                        ratingBraking = trackDetailsFromServer.ratingBraking,
                        ratingSpeeding = trackDetailsFromServer.ratingSpeeding,
                        ratingPhoneUsage = trackDetailsFromServer.ratingPhoneUsage,
                        ratingTimeOfDay = trackDetailsFromServer.ratingTimeOfDay,
                        addressStartParts = trackDetailsFromServer.addressStartParts,
                        addressFinishParts = trackDetailsFromServer.addressFinishParts,
                    )
                )
            }
            Log.d("CACHE", "getTrackDetails track token = ${trackDetailsFromServer.trackId}")
            // Points are inserted without deleting first; this path is reached only when the cache
            // has no points or no row.
            insertTrackDetailsInDb(trackDetailsFromServer, tripId)
            return trackDetailsFromServer
        }
    }

    /**
     * Returns the server model Track, read from the main database rather than the staging cache.
     */
    fun getUnsentTracks(): Array<com.pelnorix.v2.sdk.server.model.Track> {
        return TrackUtils.getUnsentTracks(database)
    }

    fun getTrackOriginDict(locale: Locale): Array<TrackOriginDictionary> {
        val response = restApi.getTrackOriginDictionary(checkToken(deviceId), LocaleAdapter.toServerName(locale))
        return ResponseAdapter.toTrackOriginDictionary(response)
    }

    /**
     * The server is updated first; the cached row changes only when the server reports success and
     * the row exists, otherwise the cache keeps the old code until a later sync.
     */
    fun changeTrackOrigin(trackToken: String, newCode: String) {
        val deviceId = checkToken(deviceId)
        val result = restApi.setTripOrigin(deviceId, UpdateTrackOriginRequest(trackToken, newCode))
        if (result) {
            // save to DB here
            stageDao.getTrackDbByTrackToken(trackToken, deviceId)?.also { trackDb ->
                trackDb.originalCode = newCode
                trackDb.hasOriginChanged = true
                val updateInDb = stageDao.updateTrack(trackDb)
                Log.d("CACHE", "changeTrackOrigin updateInDb = $updateInDb, newCode = $newCode, hasOriginChanged = true")
            }
        }
    }

    fun getDashboardInfo(): DashboardInfo {
        // Each statistics method passes the id through checkToken, so all of them throw without an
        // id, and REST exceptions reach the caller.
        val response = restApi.getDashboardInfo(checkToken(deviceId))
        return ResponseAdapter.toDashboardInfo(response)
    }

    fun getDrivingDetailsStatistics(period: StatisticPeriod): DrivingDetails {
        // The period is converted to the server's name by StatisticPeriodAdapter before the
        // request.
        val response = restApi.getDrivingDetails(checkToken(deviceId), StatisticPeriodAdapter.toServerName(period))
        return ResponseAdapter.toDrivingDetails(response)
    }

    fun getDrivingTimeDetailsStatistics(period: StatisticPeriod): DrivingTimeDetails {
        val response = restApi.getDrivingTimeDetails(checkToken(deviceId), StatisticPeriodAdapter.toServerName(period))
        return ResponseAdapter.toDrivingTimeDetails(response)
    }

    fun getSpeedDetailsStatistics(period: StatisticPeriod): SpeedDetails {
        val response = restApi.getSpeedDetails(checkToken(deviceId), StatisticPeriodAdapter.toServerName(period))
        return ResponseAdapter.toSpeedDetails(response)
    }

    fun getMileageDetailsStatistics(period: StatisticPeriod): MileageDetails {
        val response = restApi.getMileageDetails(checkToken(deviceId), StatisticPeriodAdapter.toServerName(period))
        return ResponseAdapter.toMileageDetails(response)
    }

    fun getPhoneUsageDetailsStatistics(period: StatisticPeriod): PhoneDetails {
        val response = restApi.getPhoneUsageDetails(checkToken(deviceId), StatisticPeriodAdapter.toServerName(period))
        return ResponseAdapter.toPhoneDetails(response)
    }

    /**
     * Rejects both null and the empty string, and the return gives callers a non-null String.
     */
    private fun checkToken(token: String?): String {
        if (token.isNullOrEmpty()) {
            throw IllegalArgumentException("device id is empty")
        }
        return token
    }

    /**
     * Null whenever tracking is off, including after setEnableSdk(false).
     */
    fun getTrackStartDate(): Long? {
        return trackStartDate
    }

    /**
     * Reads the stored settings rather than the in-memory id, so the result can differ after
     * setEnableSdk(false).
     */
    fun isDeviceIdEmpty(): Boolean {
        val deviceId = sdkSettings.getDeviceId()
        return deviceId.isNullOrEmpty()
    }

    fun isSpeedViolationsRegistered(): Boolean {
        return speedViolationsListener != null
    }

    /**
     * Reads the stored value, which persists after the speed violation listener is unregistered.
     */
    fun getSpeedLimit(): Float {
        return sdkSettings.getSpeedLimit()
    }

    /**
     * Stored timeout in milliseconds, written alongside the speed limit when a listener is
     * registered.
     */
    fun getTimeout(): Long {
        return sdkSettings.getSpeedLimitTimeoutMs()
    }

}
