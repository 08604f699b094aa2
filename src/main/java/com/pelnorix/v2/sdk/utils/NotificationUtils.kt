/*
 * Builds and posts an ongoing status notification and returns it, so the caller can keep or reuse
 * the same Notification object. Calling it again with the same notificationId updates the shown
 * notification in place, and cancelNotification removes it. On Android O and later the channel is
 * created only the first time its id is seen, with low importance and hidden on the lock screen.
 */
package com.pelnorix.v2.sdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Build.VERSION_CODES
import androidx.core.app.TaskStackBuilder
import com.pelnorix.android.tracking.R

object NotificationUtils {

    fun createOrUpdateForegroundNotification(
            context: Context,
            notificationId: Int,
            channelId: String,
            channelName: String,
            title: String,
            message: String,
            iconId: Int,
            intent: Intent? = null
    ): Notification {
        // A decode error or a null bitmap leaves largeIcon null, and the notification is then
        // built without a large icon. A decoded icon is scaled to 128x128 without filtering.
        val largeIcon = try {
            BitmapFactory.decodeResource(context.resources, iconId)?.let {
                Bitmap.createScaledBitmap(it, 128, 128, false)
            }
        } catch (t: Throwable) {
            null
        }

        var notificationBuilder = Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_tracking_sdk_status_bar)
                .setOngoing(true)
        if (largeIcon != null) {
            notificationBuilder = notificationBuilder.setLargeIcon(largeIcon)
        }

        if (intent != null) {
            // The back stack is built from the parent activities of the intent's target. Request
            // code 0 with FLAG_UPDATE_CURRENT means later calls replace the extras of the same
            // PendingIntent.
            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addNextIntentWithParentStack(intent)
            notificationBuilder = notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }

        if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when absent. A channel that already exists keeps its
            // settings, so a new channelName passed on a later call is ignored.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                notificationChannel.enableLights(true)
                notificationChannel.setShowBadge(true)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
                notificationManager.createNotificationChannel(notificationChannel)
            }

            if (Build.VERSION.SDK_INT >= VERSION_CODES.O) {
                notificationBuilder = notificationBuilder.setChannelId(channelId)
            }
        }

        val notificationWithSound = notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = notificationWithSound.build()
        // Posts the notification before returning it, so the returned object is already showing.
        notificationManager.notify(notificationId, notification)
        return notification
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Has no effect when no notification with this id is showing.
        notificationManager.cancel(notificationId)
    }
}
