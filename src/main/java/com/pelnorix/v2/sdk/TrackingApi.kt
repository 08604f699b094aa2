package com.pelnorix.v2.sdk

import android.Manifest
import android.content.Context
import android.os.Build
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.server.model.sdk.DashboardInfo
import com.pelnorix.v2.sdk.server.model.sdk.DrivingDetails
import com.pelnorix.v2.sdk.server.model.sdk.DrivingTimeDetails
import com.pelnorix.v2.sdk.server.model.sdk.MileageDetails
import com.pelnorix.v2.sdk.server.model.sdk.PhoneDetails
import com.pelnorix.v2.sdk.server.model.sdk.SpeedDetails
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.io.IOException

/**
 * This is main object of SDK - singleton class, that provides access to SDK features.
 * The implementation is thread safe.
 * */
class TrackingApi private constructor() {
    private lateinit var delegate: TrackingDelegate
    private lateinit var context: Context
    private var isInitialized: Boolean = false

    companion object {
        @Volatile
        private var instance: TrackingApi? = null
        private val tag = TrackingApi::class.java.simpleName

        /**
         * Returns instance of TrackingApi. You need to call initialize(Context) method after
         * to initialize SDK.
         */
        @JvmStatic
        fun getInstance(): TrackingApi {
            // Without the null check, every call would build a new object and replace the stored
            // one.
            if (null == instance) {
                synchronized(TrackingApi::class.java) {
                    if (null == instance) {
                        instance = TrackingApi()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Initialize SDK with the given settings (see Settings.kt)
     * @param context context
     * @param settings advanced settings of SDK
     * @throws IllegalArgumentException if given context is not valid
     */
    @Synchronized
    fun initialize(context: Context, settings: Settings?) {
        checkNotNullContext(context)
        // The application context is taken before the already-initialized check, because the log
        // write below needs it in both branches.
        val appContext = context.applicationContext
        // A second initialize is a no-op. Any new settings are ignored and the original context
        // and delegate are kept. To apply new settings, resetInitialization must run first.
        if (isInitialized) {
            LoggingUtils.write(appContext, tag, "call initialize(), already initialized")
            return
        }
        // Settings are validated before any state is assigned. An invalid Settings object leaves
        // the instance uninitialized, so initialize can be retried.
        settings?.let { checkSettings(it) }
        LoggingUtils.write(appContext, tag, "call initialize(), $settings")
        // Only the application context is kept, so the singleton never holds on to an Activity
        // passed by the caller.
        this.context = appContext
        delegate = TrackingDelegate()
        delegate.initialize(appContext, settings)
        // The flag is set last, after the delegate has initialized. If delegate.initialize throws,
        // isInitialized stays false.
        isInitialized = true
    }

    /**
     * Initialize SDK with defaults settings (see Settings.kt)
     * @param context context
     * @throws IllegalArgumentException if given context is not valid
     */
    @Synchronized
    fun initialize(context: Context) {
        initialize(context, null)
    }

    /**
     * Check if SDK has been initialized
     * @return true if initialized otherwise false
     */
    @Synchronized
    fun isInitialized(): Boolean {
        return isInitialized
    }

    /**
     * This method must be called at least once to set the device after app installed and first run
     * or after the device was changed
     * @param deviceId - unique string value up to 60 character max
     * @throws IllegalStateException the SDK has not been initialized
     * @throws IllegalArgumentException if [deviceId] is blank or too long
     * */
    @Synchronized
    fun setDeviceID(deviceId: String) {
        checkInitialized()
        LoggingUtils.write(context, tag, "call setDeviceID($deviceId)")
        // A string of only whitespace counts as blank and is rejected along with the empty string.
        if (deviceId.isBlank()) throw IllegalArgumentException("deviceId must not be null or empty")
        // The limit is 60 characters, measured with String.length in UTF-16 units. A 60-character
        // id passes and a 61-character id throws.
        if (deviceId.length > 60) {
            throw IllegalArgumentException("deviceId is too long")
        }
        delegate.setDeviceID(deviceId)
    }

    /**
     * Return true is the device is not set yet (via the [TrackingApi.setDeviceID(deviceId)] or value has been cleared via [TrackingApi.clearDeviceID]) otherwise return false
     * @throws IllegalStateException the SDK has not been initialized
     * */
    @Synchronized
    fun isDeviceIdEmpty(): Boolean {
        checkInitialized()
        LoggingUtils.write(context, tag, "isDeviceIdEmpty")
        return delegate.isDeviceIdEmpty()
    }

    /**
     * Get the device id stored in the SDK settings
     * @return device id
     * @see TrackingApi.isDeviceIdEmpty
     * @see TrackingApi.setDeviceID
     * */
    fun getDeviceId(): String {
        // This reads the value straight from a new SdkSettings on each call and skips
        // checkInitialized. It needs the context that initialize assigns.
        return SdkSettings(context).getDeviceId() ?: ""
    }

    /**
     * Clear saved DeviceId
     * For tracking starts method [TrackingApi.setDeviceID] should be called again after it
     * @throws IllegalStateException the SDK has not been initialized
     * */
    @Synchronized
    fun clearDeviceID() {
        checkInitialized()
        LoggingUtils.write(context, tag, "called clearDeviceID()")
        delegate.clearDeviceID()
    }

    /**
     * Set advertising id, up to 60 character max
     * @throws IllegalStateException the SDK has not been initialized
     * @throws IllegalArgumentException if [advertisingId] is blank or too long
     * */
    fun setAdvertisingId(advertisingId: String) {
        checkInitialized()
        LoggingUtils.write(context, tag, "called setAdvertisingId($advertisingId)")
        // The same limits apply as for the device id: not blank and at most 60 characters.
        if (advertisingId.isBlank()) {
            throw IllegalArgumentException("deviceId must must not be null or empty")
        } else if (advertisingId.length > 60) {
            throw IllegalArgumentException("deviceId is too long")
        }
        delegate.setAdvertisingId(advertisingId)
    }

    /**
     * Clear saved advertisingId
     */
    fun clearAdvertisingId() {
        checkInitialized()
        LoggingUtils.write(context, tag, "called clearAdvertisingId()")
        delegate.clearAdvertisingId()
    }

    /**
     * Setting true or false to this flag make command to enable or disable collecting of data
     * @param enable pass-through flag:
     *  true collecting of data from sensors will be enabled otherwise disabled.
     * @throws IllegalStateException the SDK has not been initialized
     * @throws IllegalStateException without required permissions
     */
    @Synchronized
    fun setEnableSdk(enable: Boolean) {
        checkInitialized()
        LoggingUtils.write(context, tag, "called setEnableSdk($enable)")
        // The permission check runs before any state change, even when disabling. A caller without
        // the permissions cannot switch the SDK in either direction.
        checkGrantedPermissions()
        // The delegate is called only when the requested state differs from the current one.
        // Repeated calls with the same flag then do nothing beyond the permission check and
        // logging.
        if (isSdkEnabled() != enable) delegate.setEnableSdk(enable)
        LoggingUtils.write(context, tag, "called isSdkEnabled() return ${isSdkEnabled()}")
    }

    /**
     * Get information about SDK status
     * @return true if the SDK is enabled and false if its disabled
     */
    fun isSdkEnabled(): Boolean {
        return delegate.isSdkEnable()
    }

    @Suppress("SpellCheckingInspection")
    private fun checkGrantedPermissions() {
        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // SDK_INT above 28 means API 29 or newer. Background location and activity recognition are
        // runtime permissions from that level on, so they are only required there.
        if (Build.VERSION.SDK_INT > 28) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION)
        }

        // Each pair holds a permission name and whether it is granted. Only the denied ones are
        // kept, so an empty list means everything required is granted.
        val list = ContextUtils.checkPermissions(context, *permissions.toTypedArray()).filterNotNull()
            .filter {
                !it.second
            }
        // Any denied permission aborts the call with one IllegalStateException that names all of
        // them. setEnableSdk relies on this to stop before the delegate is touched.
        if (list.isNotEmpty()) {
            val builder = StringBuilder("Runtime permissions must be granted: ")
            list.forEach {
                builder.append(it.first)
                // The separator is chosen by the entry's position in the filtered list: every
                // entry but the last gets ", " and the last gets ".". With three missing
                // permissions the message ends "A, B, C.". This relies on each permission name
                // appearing once, which the fixed lists above ensure.
                if (list.lastIndexOf(it) < list.size - 1) {
                    builder.append(", ")
                } else {
                    builder.append(".")
                }
            }
            throw IllegalStateException(builder.toString())
        }
    }

    /**
     * Get information about check result required all permissions and sensor enabled
     * @return true if have all required permissions and sensors are enabled
     */
    fun isAllRequiredPermissionsAndSensorsGranted(): Boolean {
        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (Build.VERSION.SDK_INT > 28) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION)
        }

        val list = ContextUtils.checkPermissions(context, *permissions.toTypedArray()).filterNotNull()
            .filter {
                !it.second
            }
        // This uses the same permission set as checkGrantedPermissions and also requires GPS to be
        // available. It reports the result instead of throwing.
        return list.isEmpty() && LocationUtils.isGpsAvailable(context)
    }

    /**
     * Get information about check result required all permissions are granted
     * @return true if have all required permissions
     */
    fun isAllRequiredPermissionsGranted(): Boolean {
        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (Build.VERSION.SDK_INT > 28) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            permissions.add(Manifest.permission.ACTIVITY_RECOGNITION)
        }

        val list = ContextUtils.checkPermissions(context, *permissions.toTypedArray()).filterNotNull()
            .filter {
                !it.second
            }
        // This is the same check as above without the GPS condition.
        return list.isEmpty()
    }

    /**
     * Get current tracking status
     * @return true if track active (tracking is present) else return false (tracking is stop)
     * */
    @Synchronized
    fun isTracking(): Boolean {
        return delegate.isTracking()
    }

    /**
     * This method will start tracking if it isn't active and will return true in other case
     * method returns false
     * @throws IllegalStateException the SDK has not been initialized
     * @return true if tracking started (call startTracking() if tracking is not started) otherwise return false
     * */
    @Synchronized
    fun startTracking(): Boolean {
        checkInitialized()
        LoggingUtils.write(context, tag, "called startTracking()")
        // Both flags are read once, so the log line reports the exact values the decision was
        // based on.
        val isEnabled = isSdkEnabled()
        val trackingNow = isTracking()
        // Tracking starts only when the SDK is enabled and no track is active. Every other
        // combination returns false and leaves the delegate untouched.
        if (isEnabled) {
            if (!trackingNow) {
                // Method have to be called only if [SDK is enabled] AND [Tracking is not started].
                delegate.startTracking()
                return true
            }
        }
        LoggingUtils.write(
            context,
            tag,
            "called startTracking() ignored (isSdkEnabled=$isEnabled, isCurrentlyTracking=$trackingNow)"
        )
        return false
    }

    /**
     * This method will stop tracking if is it active and will return true in other case
     * method returns false
     * @throws IllegalStateException the SDK has not been initialized
     * @return true if tracking has been stopped (call stopTracking() if the SDK is enabled and tracking is active) otherwise return false
     * */
    @Synchronized
    fun stopTracking(): Boolean {
        checkInitialized()
        LoggingUtils.write(context, tag, "called stopTracking()")
        val isEnabled = isSdkEnabled()
        val trackingNow = isTracking()
        // This is the mirror of startTracking: stopping needs an enabled SDK and an active track.
        // Otherwise the call is logged as ignored and returns false.
        if (isEnabled) {
            if (trackingNow) {
                // Method have to be called only if [SDK is enabled] AND [Tracking is currently started].
                delegate.stopTracking()
                return true
            }
        }

        LoggingUtils.write(
            context,
            tag,
            "called stopTracking() ignored (isSdkEnabled=$isEnabled, isCurrentlyTracking=$trackingNow)"
        )
        return false
    }

    /**
     * Get start date of current active track
     * @return the time at which the track was first created (in case of tracking not started return null)
     * */
    @Synchronized
    fun getTrackStartDate(): Long? {
        // Without an active track this returns null rather than asking the delegate, so a start
        // date from a finished track is never reported.
        if (!isTracking()) return null
        return delegate.getTrackStartDate()
    }

    /**
     * Get list of registered tracks from the SDK
     * @param locale region in which the list of tracks will be received
     * @param startDate date since which the list of tracks will be displayed
     * @param endDate date before which the list of tracks will be displayed
     * @param offset offset for count
     * @param count - Count of tracks in list
     * @see getTrackDetails fetching track details for each item in the list
     * @return list of tracks
     * @throws IllegalStateException the SDK has not been initialized
     * */
    @Throws(IOException::class)
    fun getTracks(
        locale: Locale,
        startDate: String? = null,
        endDate: String? = null,
        offset: Int,
        count: Int
    ): Array<Track> {
        checkInitialized()
        // The tracks come from the delegate's cached variant. Offset and count are passed through
        // unchanged for paging.
        return delegate.getTracksCached(locale, startDate, endDate, offset, count)
    }


    /**
     * Get track details
     * @param trackId id of the track
     * @param locale region in which the track details will be received
     * @return track details
     * @throws IllegalStateException the SDK has not been initialized
     * */
    @Throws(IOException::class)
    fun getTrackDetails(
        trackId: String,
        locale: Locale
    ): TrackDetails {
        checkInitialized()
        return delegate.getTrackDetails(trackId, locale)
    }

    /**
     * Get unsent tracks
     * @return array of tracks stored in the storage of the SDK that have not been sent yet
     */
    fun getUnsentTracks(): Array<com.pelnorix.v2.sdk.server.model.Track> {
        checkInitialized()
        return delegate.getUnsentTracks()
    }

    /**
     * Get list of track origins with available locale
     * @param dictionaryLocale - locale of objects in dictionary
     * @return list of track origins available in locale
     * @throws IllegalStateException the SDK has not been initialized
     * @see Locale
     */
    @Throws(IOException::class)
    fun getTrackOriginDict(dictionaryLocale: Locale): Array<TrackOriginDictionary> {
        checkInitialized()
        return delegate.getTrackOriginDict(dictionaryLocale)
    }

    /**
     * This method is used to change the track origin, if incorrect details are specified.
     * You can retrieve possible track origins using [getTrackOriginDict] method.
     * @param [trackToken] the track token to update
     * @param [newCode] the new track origin code
     * @throws IllegalStateException the SDK has not been initialized
     * @see getTrackOriginDict to retrieve possible origin types
     * @see Track to retrieve tracks with their tokens
     */
    fun changeTrackOrigin(trackToken: String, newCode: String) {
        checkInitialized()
        delegate.changeTrackOrigin(trackToken = trackToken, newCode = newCode)
    }

    /**
     * Get dashboard information from the server.
     * @see [DashboardInfo]
     * @throws IllegalStateException the SDK has not been initialized
     */
    @Throws(IOException::class)
    fun getDashboardInfo(): DashboardInfo {
        checkInitialized()
        return delegate.getDashboardInfo()
    }

    /**
     * Get driving details statistic
     * @param period - period of statistic
     * @return driving details statistic
     */
    @Throws(IOException::class)
    fun getDrivingDetailsStatistics(period: StatisticPeriod): DrivingDetails {
        checkInitialized()
        return delegate.getDrivingDetailsStatistics(period)
    }

    /**
     * Get driving time statistic
     * @param period - period of statistic
     * @return driving time details statistic
     */
    @Throws(IOException::class)
    fun getDrivingTimeDetailsStatistics(period: StatisticPeriod): DrivingTimeDetails {
        checkInitialized()
        return delegate.getDrivingTimeDetailsStatistics(period)
    }

    /**
     * Get speed details statistic
     * @param period - period of statistic
     * @return speed details statistic
     */
    @Throws(IOException::class)
    fun getSpeedDetailStatistics(period: StatisticPeriod): SpeedDetails {
        checkInitialized()
        return delegate.getSpeedDetailsStatistics(period)
    }

    /**
     * Get mileage details statistic
     * @param period - period of statistic
     * @return mileage details statistic
     */
    @Throws(IOException::class)
    fun getMileageDetailsStatistics(period: StatisticPeriod): MileageDetails {
        checkInitialized()
        return delegate.getMileageDetailsStatistics(period)
    }

    /**
     * Get phone usage details statistic
     * @param period - period of statistic
     * @return phone usage details statistic
     */
    @Throws(IOException::class)
    fun getPhoneDetailStatistics(period: StatisticPeriod): PhoneDetails {
        checkInitialized()
        return delegate.getPhoneUsageDetailsStatistics(period)
    }

    /**
     * Adding the [listener] to the list of tracking event listeners.
     * @param listener - object that extends the interface [TrackingStateListener]
     * */
    @Synchronized
    fun registerCallback(listener: TrackingStateListener): Boolean {
        return delegate.registerCallback(listener)
    }

    /**
     * Removing the [listener] from the list of tracking event listeners.
     * @param listener - object that extends the interface [TrackingStateListener]
     * @return true if the [listener] was found in cache (object was removed from internal cache) and false if the [listener] was not found in cache
     * */
    @Synchronized
    fun unregisterCallback(listener: TrackingStateListener): Boolean {
        return delegate.unregisterCallback(listener)
    }

    /**
     * This method allows you to register a listener for speed violation cases.
     * @param speedLimitKmH speed limit in km/h from which speed violation will be registered. Must be > 0
     * @param speedLimitTimeoutMs timeout in milliseconds, while user constantly exceeding speed limit. So if user will exceeding speed limit for less then [speedLimitTimeoutMs], or switch between speed less and more then [speedLimitKmH], it will be considered as one event.
     * @param listener will be notified about speed violation case
     * @throws IllegalArgumentException if [speedLimitKmH] < 1 or [speedLimitTimeoutMs] < 1000
     * @return true if such listener was registered in cache
     */
    @Synchronized
    fun registerSpeedViolations(
        speedLimitKmH: Float,
        speedLimitTimeoutMs: Long,
        listener: SpeedViolationsListener
    ): Boolean {
        // The check is against 1, not 0, so any value below 1 km/h is rejected, fractional values
        // such as 0.5 included.
        if (speedLimitKmH < 1f) {
            throw IllegalArgumentException("speedLimitKmH($speedLimitKmH) must be > 0")
        }
        // The timeout must be at least one second. Exactly 1000 ms is accepted.
        if (speedLimitTimeoutMs < 1000L) {
            throw IllegalArgumentException(
                "speedLimitTimeoutMs($speedLimitTimeoutMs) must be >= 1000"
            )
        }
        // The argument order differs from this method's parameters: the listener comes first, then
        // the limit and the timeout.
        return delegate.registerSpeedViolationsCallback(listener, speedLimitKmH, speedLimitTimeoutMs)
    }

    /**
     * Use this method to unregister listener for speed violations case.
     * If registered, it can be accessed by using [TrackingDelegate.isSpeedViolationsRegistered]
     * @return true if any listener was removed and false otherwise
     */
    @Synchronized
    fun unregisterSpeedViolations(): Boolean {
        // No listener is passed, so this removes whatever speed-violation listener is registered.
        return delegate.unregisterSpeedViolationCallback()
    }

    /**
     * Getting information about is any listener registered for speed violation cases
     * @return true if listener for speed violations registered and false otherwise
     */
    @Synchronized
    fun isSpeedViolationsRegistered(): Boolean {
        return delegate.isSpeedViolationsRegistered()
    }

    /**
     * Getting current saved speed limit value.
     */
    fun getSpeedLimit(): Float {
        return delegate.getSpeedLimit()
    }

    /**
     * Getting current saved speed limit timeout value.
     */
    fun getTimeouts(): Long {
        return delegate.getTimeout()
    }

    @Throws(IllegalStateException::class)
    private fun checkInitialized() {
        // Most public methods call this first. A method used before initialize then fails with
        // this message instead of an uninitialized lateinit property error.
        if (!isInitialized) {
            throw IllegalStateException(
                "SDK not initialized. You need to call initialize(Context) method before"
            )
        }
    }

    private fun checkNotNullContext(context: Context?) {
        // Java callers can pass null despite the non-null Kotlin type. This turns that into an
        // IllegalArgumentException with a clear message.
        context ?: throw IllegalArgumentException("Context must not be null")
    }

    private fun checkSettings(settings: Settings) {
        settings.let {
            // Zero is allowed for both accuracy and stopTrackingTimeout. Only negative values are
            // rejected.
            if (it.accuracy < 0)
                throw IllegalArgumentException("Settings.accuracy(${it.accuracy}) must be >= 0")
            if (it.stopTrackingTimeout < 0)
                throw IllegalArgumentException(
                    "Settings.stopTrackingTimeout(${it.stopTrackingTimeout}) must be >= 0"
                )
        }
    }

    internal fun resetInitialization() {
        if (isInitialized) {
            // Listeners are detached only when a delegate exists. Without initialization the
            // lateinit delegate is unassigned, and touching it would throw.
            delegate.unregisterCallbacks()
        }
        isInitialized = false
        // Clearing the static reference makes the next getInstance build a fresh object, together
        // with a new delegate on the next initialize.
        instance = null
    }

    internal fun getQueue(): SdkHandlerQueue {
        // The queue is only available after initialize, because it belongs to the delegate.
        checkInitialized()
        return delegate.queue
    }
}
