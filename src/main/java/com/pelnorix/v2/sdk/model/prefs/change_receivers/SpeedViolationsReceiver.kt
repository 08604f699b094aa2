/*
 * Listens for local speed-violation broadcasts and hands their date, position, speed and speed
 * limit to the receive callback. Registration happens in init, so the receiver is live as soon as
 * it is constructed. onReceive filters by action, reads the extras and forwards them through
 * onStarted.
 */
package com.pelnorix.v2.sdk.model.prefs.change_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.pelnorix.v2.sdk.utils.ContextUtils

class SpeedViolationsReceiver(context: Context, val receive: ((date: Long, lat: Double, lon: Double, speed: Float, speedLimit: Float) -> Unit)): BroadcastReceiver() {
    companion object {
        val ACTION_SPEED_VIOLATION: String = "action.speed.violations"

        val EXTRAS_DATE : String = "extras.date"
        val EXTRAS_LAT  : String = "extras.latitude"
        val EXTRAS_LON  : String = "extras.longitude"
        val EXTRAS_SPD  : String = "extras.speed"
        val EXTRAS_SPEED_LIMIT  : String = "extras.speed.limit"
    }

    init {
        ContextUtils.registerLocalReceiver(
            context,
            this,
            IntentFilter(ACTION_SPEED_VIOLATION)
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The try also covers the callback, so any Throwable from receive or from reading extras
        // is printed and not rethrown.
        try {
            if (intent      == null) return
            if (intent.action    == null) return
            if (intent.action    != ACTION_SPEED_VIOLATION) return

            // Without extras nothing is delivered, but a single missing extra is read as zero, so
            // a zero date, coordinate or speed can mean the data was absent.
            val extras = intent.extras
            if (extras != null) {
                onStarted(
                    extras.getLong(EXTRAS_DATE, 0L),
                    extras.getDouble(EXTRAS_LAT, 0.0),
                    extras.getDouble(EXTRAS_LON, 0.0),
                    extras.getFloat (EXTRAS_SPD, 0f),
                    extras.getFloat (EXTRAS_SPEED_LIMIT, 0f)
                )
            }
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    internal fun onStarted(date: Long, lat: Double, lon: Double, speed: Float, speedLimit: Float) {
        receive(date, lat, lon, speed, speedLimit)
    }
}
