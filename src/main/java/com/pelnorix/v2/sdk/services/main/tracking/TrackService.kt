/*
 * Runs as a foreground service that wires the tracking controllers together for its lifetime.
 * onCreate shows the notification and loads settings. It then creates one processing looper that
 * it passes to the real-time, speed-limit and sensor controllers. Next it builds the location
 * controller with the real-time, recorder and speed-limit controllers as listeners, so every
 * forwarded fix reaches all three. Sensor pairs go to the recorder. onDestroy stops sensors and
 * location updates first, then releases the other controllers, then quits the processing looper.
 */
package com.pelnorix.v2.sdk.services.main.tracking

import android.content.Intent
import android.os.IBinder
import android.os.Looper

import com.google.android.gms.location.LocationListener
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SpeedViolationsReceiver
import com.pelnorix.v2.sdk.services.ForegroundService
import com.pelnorix.v2.sdk.services.main.tracking.realtime.RealTimeTrackingController
import com.pelnorix.v2.sdk.services.main.tracking.speedlimit.SpeedLimitController
import com.pelnorix.v2.sdk.services.main.tracking.trackrecorder.TrackRecorderController
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.flexidrive.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.SdkNotificationUtils

class TrackService : ForegroundService() {

    private val tag = TrackService::class.java.simpleName
    internal var settings: SdkSettings? = null

    lateinit var looper: Looper
    internal var speedLimitController: SpeedLimitController? = null
    internal var sensorsController: TrackSensorsController? = null
    internal var trackLocationRequestController: TrackLocationRequestController? = null
    internal var trackRecorderController: TrackRecorderController? = null
    internal var rttController: RealTimeTrackingController? = null

    override fun onCreate() {
        super.onCreate()
        LoggingUtils.write(this, tag, "service created")

        // Runs first, so the service is in the foreground before any controller starts.
        initForegroundNotification()

        settings = SdkSettings(this)
        val sdkQueue = TrackingApi.getInstance().getQueue()

        looper = HandlerUtils.createLooper("track processing looper")
        initRealTimeLocationController(settings!!, looper, sdkQueue)
        initTrackRecorder(settings!!, sdkQueue)
        initSpeedLimitController(looper, settings!!.speedLimit, settings!!.speedLimitTimeoutMs)
        // Must follow the three init calls above, because the !! operators throw if any of those
        // controllers was not created.
        initLocationRequestsController(rttController!!, trackRecorderController!!, speedLimitController!!)
        initSensorsRequests(looper)
    }

    private fun initSpeedLimitController(looper: Looper, speedLimit: Float, speedTimeoutMs: Long) {
        speedLimitController = SpeedLimitController().apply {
            // The callback turns each time and location it receives into a local speed-violation
            // broadcast carrying the configured limit.
            startChecking(this@TrackService, looper, speedLimit, speedTimeoutMs, speedLimit + 20F) { time, location ->
                val intent = Intent(SpeedViolationsReceiver.ACTION_SPEED_VIOLATION)
                intent.putExtra(SpeedViolationsReceiver.EXTRAS_SPEED_LIMIT, speedLimit)
                intent.putExtra(SpeedViolationsReceiver.EXTRAS_DATE, time)
                intent.putExtra(SpeedViolationsReceiver.EXTRAS_LAT, location.latitude)
                intent.putExtra(SpeedViolationsReceiver.EXTRAS_LON, location.longitude)
                // Location.speed is in metres per second, so multiplying by 3.6 gives km/h: 25 m/s
                // becomes 90.
                intent.putExtra(SpeedViolationsReceiver.EXTRAS_SPD, (location.speed.toDouble()*3.6).toFloat())
                ContextUtils.sendLocalBroadcast(this@TrackService, intent)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LoggingUtils.write(this, tag, "onStartCommand")
        onForegroundCalled(applicationContext, TrackService::class.java)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun initSensorsRequests(looper: Looper) {
        // The safe call skips the pair once the recorder reference has been cleared in onDestroy.
        sensorsController = TrackSensorsController(this, looper) { acc, gyro -> trackRecorderController?.invoke(acc, gyro) }
        sensorsController!!.start()
    }

    /**
     * The sensor, location and real-time remove methods use !!, so this assumes onCreate created
     * those controllers. Sensors and location updates stop first, so the running checks in their
     * controllers drop late data before the listeners are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeSensorsController()
        removeLocationRequestController()
        removeTrackRecordingController()
        removeRttController()
        removeSpeedLimitController()
        // Quits the processing looper that was passed to the real-time, speed-limit and sensor
        // controllers.
        HandlerUtils.quitLooper(looper)
        settings = null
        LoggingUtils.write(this, tag, "service destroyed")
        stopForeground(true)
    }

    private fun initForegroundNotification() {
        LoggingUtils.write(this@TrackService, tag, "createOrUpdateNotification")
        startForeground(123, SdkNotificationUtils.createOrUpdateNotification(this))
    }

    private fun initTrackRecorder(settings: SdkSettings, sdkQueue: SdkHandlerQueue) {
        trackRecorderController = TrackRecorderController(this,
                settings.deviceId,
                settings.isSensorsFull,
                sdkQueue,
                settings)
    }

    private fun initLocationRequestsController(vararg locationListener: LocationListener) {
        LoggingUtils.write(this@TrackService, tag, "called initLocationRequestsController()")
        // The location controller gets its own looper, separate from the processing looper passed
        // to the other controllers, so location callbacks run on a different thread.
        trackLocationRequestController = TrackLocationRequestController(this, HandlerUtils.createLooper("tracking looper"), SdkSettings.TRACKING_LOCATION_ACCURACY_METERS, *locationListener)
        trackLocationRequestController!!.start()
    }

    private fun initRealTimeLocationController(settings: SdkSettings, looper: Looper, sdkQueue: SdkHandlerQueue) {
        LoggingUtils.write(this@TrackService, tag, "called initRealTimeLocationController()")
        rttController = RealTimeTrackingController(this, looper, settings, sdkQueue)
        rttController!!.requestRealTimeUpdates()
    }

    private fun removeLocationRequestController() {
        trackLocationRequestController!!.stop()
        trackLocationRequestController = null
    }

    private fun removeSensorsController() {
        sensorsController!!.stop()
        sensorsController = null
    }

    private fun removeRttController() {
        rttController!!.cancelUpdates()
        rttController = null
    }

    private fun removeTrackRecordingController() {
        // Only the reference is dropped. No stop method is called on the recorder here.
        trackRecorderController = null
    }

    private fun removeSpeedLimitController() {
        // Uses ?. so a missing controller is tolerated, unlike the sensor, location and real-time
        // remove methods.
        speedLimitController?.stopChecking()
        speedLimitController = null
    }

    /**
     * Returning null means clients cannot bind, so the service is driven only through start
     * commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
