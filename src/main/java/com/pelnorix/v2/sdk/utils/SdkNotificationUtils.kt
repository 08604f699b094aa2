/*
 * Builds the foreground-service notification whose text reflects the tracking state. It reads the
 * tracking flag from settings, GPS availability and the shared SdkCache.movingState, picks one
 * message, and hands it all to NotificationUtils. The id and channel are fixed, so each call
 * replaces the same notification.
 */
package com.pelnorix.v2.sdk.utils

import android.app.Notification
import android.content.Context
import android.content.Intent

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.services.SdkCache

internal object SdkNotificationUtils {

    const val sdkChannelId = "Acme tracker service id"
    const val sdkChannelName = "Acme tracker service"
    const val SDK_FOREGROUND_SERVICE_ID = 123

    fun createOrUpdateNotification(context: Context): Notification {
        val isTracking = SdkSettings(context).isTrackingEnable
        val gpsAvailable = LocationUtils.isGpsAvailable(context)

        // When GPS is unavailable, the notification carries an intent that opens
        // GpsPermissionActivity; otherwise it carries no intent.
        val intent: Intent?
        if (!gpsAvailable)
            intent = Intent(context, GpsPermissionActivity::class.java)
        else
            intent = null

        val title = context.getString(R.string.tracking_notification_title)
        val text: String

        // Order decides the text: disabled tracking outranks missing GPS, which outranks the
        // moving state. For example, with tracking off and GPS off the tracking-disabled text is
        // shown.
        if (!isTracking) {
            text = context.getString(R.string.tracking_notification_tracking_disabled)
        } else if (!gpsAvailable) {
            text = context.getString(R.string.tracking_notification_gps_disabled)
        } else if ((SdkCache.movingState == SdkCache.MovingState.STATE_FIND_PARKING_LOCATION)
                || (SdkCache.movingState == SdkCache.MovingState.STATE_CHECK_MOVING)) {
            text = context.getString(R.string.tracking_notification_is_not_work)
        } else if (SdkCache.movingState == SdkCache.MovingState.STATE_CHECK_IDLE) {
            text = context.getString(R.string.tracking_notification_is_work)
        } else {
            // Any moving state other than the three checked above falls through to this fixed,
            // unlocalized literal.
            text = "Unknown state"
        }

        return NotificationUtils.createOrUpdateForegroundNotification(context, SDK_FOREGROUND_SERVICE_ID, sdkChannelId, sdkChannelName, title, text, R.drawable.ic_tracking_sdk_notification, intent)
    }
}
