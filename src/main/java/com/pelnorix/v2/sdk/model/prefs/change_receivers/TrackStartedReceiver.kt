/*
 * Listens for the local track-started broadcast named by SdkService and passes its boolean flag to
 * the receive callback. It registers itself in init, so it receives from the moment it is
 * constructed.
 */
package com.pelnorix.v2.sdk.model.prefs.change_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelnorix.v2.sdk.services.main.SdkService
import com.pelnorix.v2.sdk.utils.ContextUtils

class TrackStartedReceiver(context: Context, val receive: ((value: Boolean) -> Unit)): BroadcastReceiver() {
    init {
        ContextUtils.registerLocalReceiver(
            context,
            this,
            IntentFilter(SdkService.ACTION_TRACK_STARTED)
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            if (intent == null) return
            if (intent.action == null) return
            if (intent.action != SdkService.ACTION_TRACK_STARTED) return

            val extras = intent.extras
            if (extras != null) {
                // getBoolean without a default returns false when the extra is absent, so a
                // missing flag reads as not started.
                val trackStarted = extras.getBoolean(SdkService.AXTRA_TRACK_STARTED_BOOL)
                onStarted(trackStarted)
            }
        } catch (err: Throwable) {
            // Errors, including any thrown by receive, are printed and swallowed.
            err.printStackTrace()
        }
    }

    internal fun onStarted(value: Boolean) {
        receive(value)
    }

}
