/*
 * Runs the lifecycle of a foreground SDK service and ties moving detection to the tracking
 * service. create() loads settings, subscribes to setting changes, posts the foreground
 * notification, applies the current tracking flag and starts listening for GPS changes.
 * onStartCommand handles start-tracker intents: it may force the moving controller's start status,
 * then starts or stops TrackService and broadcasts the result locally. The moving controller is
 * built lazily on its own looper. Each of its state changes is copied into SdkCache and refreshes
 * the notification. destroy() undoes these steps and clears the cache, and create() must run first
 * because settings is only assigned there.
 */
package com.pelnorix.v2.sdk.services.main

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.services.ForegroundService
import com.pelnorix.v2.sdk.services.SdkCache
import com.pelnorix.v2.sdk.services.main.moving.MovingController
import com.pelnorix.v2.sdk.services.main.tracking.TrackService
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.flexidrive.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.SdkNotificationUtils

class SdkServiceController(val context: Service) {
    /**
     * Assigned only in create(). Any path that reads it earlier, such as registerMovingController
     * or onGpsStateChanged, throws UninitializedPropertyAccessException.
     */
    lateinit var settings: SdkSettings

    /**
     * When true, movingController is non-null, because register builds the controller before
     * setting the flag and unregister clears both. onGpsStateChanged and onStartCommand rely on
     * this with !!.
     */
    var isMovingRegistered: Boolean = false
    var movingController: MovingController? = null

    private var gpsStateChangedReceiver: BroadcastReceiver? = null
    private var sdkSettingsListener: SdkChangeReceiver? = null


    /**
    * Lifecycle
    *   create
    *   destroy
    *   onStartCommand
    * */
    fun create() {
        LoggingUtils.write(context, SdkService.tag, "Service created")

        settings = SdkSettings(context)

        registerSdkSettingListener()
        createOrUpdateNotification()
        // Applies the stored tracking flag at startup: true builds the moving controller, and
        // false calls unregister, which does nothing here because nothing is registered yet.
        updateTracking(settings.isTrackingEnable)
        registerGpsStateChanged()
    }

    fun destroy() {
        unregisterGpsStateChanged()
        unregisterSdkSettingsListener()
        // Does nothing if moving detection was never registered or was already disabled.
        unregisterMovingController(SdkHandlerQueue.StopReasons.Unknown.value)
        stopTrackerService()
        removeForeground()
        SdkCache.clearCache()

        LoggingUtils.write(context, SdkService.tag, "Service destroyed")
    }

    fun onStartCommand(intent: Intent?, flags: Int, startId: Int) {
        var needsToStart: Boolean

        createOrUpdateNotification()

        if (intent != null && intent.action == SdkService.ACTION_START_TRACKER) {
            // If the extras or the flag are missing this yields false, so a start-tracker intent
            // without the flag stops the tracker.
            needsToStart = intent.extras?.getBoolean(SdkService.EXTRA_NEED_TO_START_TRACKER, false) ?: false

            LoggingUtils.write(context, SdkService.tag, "onStartCommand(action=${SdkService.ACTION_START_TRACKER}, " +
                    "needToStart=$needsToStart)")

            // containsKey tells an absent key apart from an explicit false, so only intents that
            // carry the key change the forced status.
            if (intent.extras?.containsKey(SdkService.EXTRA_FORCE_UPDATE_START_STATUS) == true) {
                val forceStarted = intent.extras?.getBoolean(SdkService.EXTRA_FORCE_UPDATE_START_STATUS)!!
                LoggingUtils.write(context, SdkService.tag, "with extra(forceStarted=$forceStarted)")

                // Registers on demand, even when tracking is disabled in settings, so that
                // movingController!! below has a controller to use.
                if (!isMovingRegistered)
                    registerMovingController()

                movingController!!.forceStarted(forceStarted)
            }

            if (needsToStart) {
                startTrackerService()
                notifyTrackStarted(true)
            } else {
                stopTrackerService()
                notifyTrackStarted(false)
            }
        }
    }

    /**
    * Send events
    *   notifyTrackStarted
    * */
    private fun notifyTrackStarted(isStarted: Boolean) {
        val intent = Intent(SdkService.ACTION_TRACK_STARTED)
            .putExtra(SdkService.AXTRA_TRACK_STARTED_BOOL, isStarted)

        ContextUtils.sendLocalBroadcast(context, intent)
    }

    /*
     * Foreground notification
     * */
    private fun createOrUpdateNotification() {
        LoggingUtils.write(context, SdkService.tag, "createOrUpdateNotification")

        val notification = SdkNotificationUtils.createOrUpdateNotification(context)
        // Every call reuses id 123, so each refresh targets the same foreground notification.
        ContextUtils.startForeground(context, 123, notification)
    }

    private fun removeForeground() {
        ContextUtils.stopForeground(context, true)
    }

    /**
    * Move Controller
    *   register
    *   onMovingStateChanged
    *   unregister
    * */
    private fun registerMovingController() {
        // Calling this twice has no extra effect, and a controller is constructed only when none
        // exists.
        if (!isMovingRegistered) {
            if (movingController == null) {
                val looper = HandlerUtils.createLooper("Moving Controller looper")
                // The GPS availability and auto-start values are captured once here. Later GPS
                // changes reach the controller through setEnable in onGpsStateChanged.
                movingController = MovingController(
                    context,
                    looper,
                    TrackingApi.getInstance().getQueue(),
                    LocationUtils.isGpsAvailable(context),
                    settings.isAutoStartOn,
                    this::onMovingStateChanged
                )
            }

            isMovingRegistered = true
        }
    }

    private fun onMovingStateChanged(state: MovingController.MovingState) {
        // Each known state maps to the SdkCache state of the same name. Any other state leaves the
        // cache unchanged but still refreshes the notification.
        when (state) {
            MovingController.MovingState.STATE_UNDEFINED ->
                SdkCache.setMovingState(SdkCache.MovingState.STATE_UNDEFINED)
            MovingController.MovingState.STATE_FIND_PARKING_LOCATION ->
                SdkCache.setMovingState(SdkCache.MovingState.STATE_FIND_PARKING_LOCATION)
            MovingController.MovingState.STATE_CHECK_MOVING ->
                SdkCache.setMovingState(SdkCache.MovingState.STATE_CHECK_MOVING)
            MovingController.MovingState.STATE_CHECK_IDLE ->
                SdkCache.setMovingState(SdkCache.MovingState.STATE_CHECK_IDLE)
            else -> {
            }
        }

        createOrUpdateNotification()
    }

    private fun unregisterMovingController(reason: String) {
        if (isMovingRegistered) {
            // Quits the controller with the reason and then drops the reference, so the next
            // register builds a new controller on a new looper.
            if (movingController != null) {
                movingController!!.quit(reason)
                movingController = null
            }

            isMovingRegistered = false
        }
    }

    /*
     * Register / Unregister listeners
     * */
    private fun registerGpsStateChanged() {
        gpsStateChangedReceiver = ContextUtils.registerGpsChangeReceiver(context, this::onGpsStateChanged)
    }

    private fun unregisterGpsStateChanged() {
        if (gpsStateChangedReceiver != null) {
            // The field is never reset to null, so a second call would pass the same receiver
            // again.
            ContextUtils.unregisterReceivers(context, gpsStateChangedReceiver!!)
        }
    }

    private fun onGpsStateChanged(isEnable: Boolean) {
        if (isMovingRegistered) {
            // Sends the current auto-start setting along with the new GPS flag.
            movingController!!.setEnable(isEnable, settings.isAutoStartOn)
        }

        createOrUpdateNotification()
    }

    private fun registerSdkSettingListener() {
        // Only changes to the tracking-enabled setting are handled. True registers moving
        // detection, and false unregisters it with the DisableSdk reason.
        sdkSettingsListener = SdkChangeReceiver(settings,
            trackingEnabled = this::updateTracking
        )
    }

    private fun updateTracking(isEnable: Boolean) {
        if (isEnable)
            registerMovingController()
        else
            unregisterMovingController(SdkHandlerQueue.StopReasons.DisableSdk.value)
    }

    private fun unregisterSdkSettingsListener() {
        sdkSettingsListener?.unregisterListeners()
    }

    /*
     * Track service
     * */
    private fun startTrackerService() {
        ForegroundService.startService(context, TrackService::class.java)
    }

    private fun stopTrackerService() {
        // destroy() calls this whether or not the tracker was ever started.
        ForegroundService.stopService(context, TrackService::class.java)
    }
}
