package com.pelnorix.v2.sdk.services.main

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils

class SdkService: Service() {

    companion object {
        val tag = SdkService::class.java.simpleName

        /**
         * Params to send intent to service about tracker should be enabled or disabled.
         * Those params are parts of intent extras.
         */
        var ACTION_START_TRACKER = "ACTION.START_TRACKER"
            private set
        var EXTRA_NEED_TO_START_TRACKER = "extra.need_to_start_tracker"
            private set
        var EXTRA_FORCE_UPDATE_START_STATUS = "extra.force_update_start_status"
            private set

        /**
         * Params to broadcast result that SDK have started some real work
         */
        var ACTION_TRACK_STARTED = "TRACK_STARTED"
            private set
        var AXTRA_TRACK_STARTED_BOOL = "extra.track.started"
            private set

        /**
         * Sends the desired tracking status to the tracking service
         *
         * @param needToStart - desired tracking status
         * @param forceUpdate - force update of the start status, passed only if not null.
         */
        fun updateTrackerService(
            context: Context,
            needToStart: Boolean,
            forceUpdate: Boolean? = null
        ) {
            // The intent is built and sent immediately; needToStart is the desired tracking state,
            // not a toggle.
            LoggingUtils.write(context, tag, "updateTrackerService{needToStart=$needToStart, forceUpdate=$forceUpdate")
            val startTrackerIntent = getStartTrackerIntent(context, needToStart, forceUpdate)
            ContextUtils.startServiceByIntent(context, startTrackerIntent)
        }

        fun getStartTrackerIntent(
            context: Context,
            needToStart: Boolean,
            forceUpdate: Boolean? = null
        ): Intent {
            val intent = Intent(context, SdkService::class.java)
            intent.action = ACTION_START_TRACKER
            intent.putExtra(EXTRA_NEED_TO_START_TRACKER, needToStart)
            // The extra is added only when given, so the service can tell "not set" apart from
            // false.
            if (forceUpdate != null)
                intent.putExtra(EXTRA_FORCE_UPDATE_START_STATUS, forceUpdate)

            return intent
        }
    }

    /**
     * Assigned in onCreate, which the platform calls before onStartCommand or onDestroy.
     */
    lateinit var sdkServiceController : SdkServiceController

    override fun onCreate() {
        super.onCreate()

        sdkServiceController = SdkServiceController(this)
        sdkServiceController.create()
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkServiceController.destroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        sdkServiceController.onStartCommand(intent, flags, startId)
        // The start mode comes from Service's default; the controller's own handling has no effect
        // on it.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Binding is not supported; the service is driven only through start intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

}
