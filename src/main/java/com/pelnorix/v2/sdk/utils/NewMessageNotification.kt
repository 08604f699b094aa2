/*
 * Posts one high-importance notification with the given title and message. Tapping it sends the
 * broadcast action "SUPER_ACTION". The notification id is always 0, so each call replaces the one
 * shown before. On Android O and later the channel is registered on every call before posting. Any
 * error is printed and also written through LoggingUtils under this object's tag.
 */
package com.pelnorix.v2.sdk.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.pelnorix.android.tracking.R

object NewMessageNotification {
    val tag: String = NewMessageNotification::class.java.simpleName
    /**
     * Can be read from outside but set only inside this object. The same id is used for both the
     * channel and the builder below.
     */
    var NOTIFICATION_CHANNEL_ID = "10001"
        private set

    /**
     * Create and push the notification
     */
    fun createNotification(mContext: Context, title: String, message: String) {

        try {
            val resultIntent = Intent("SUPER_ACTION")
            // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent.
            // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
            val resultPendingIntent = PendingIntent.getBroadcast(mContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The builder is created without a channel id; on O and later the id is added below
            // before build.
            val mBuilder = NotificationCompat.Builder(mContext)
            mBuilder.setSmallIcon(R.drawable.ic_launcher)

            mBuilder.setContentTitle(title)
                    .setContentText(message).setAutoCancel(false)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setContentIntent(resultPendingIntent)

            val mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val importance = NotificationManager.IMPORTANCE_HIGH

                val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance)
                mChannel.enableLights(true)

                mChannel.lightColor = Color.RED

                mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)
                // Registering an id that already exists does not create a duplicate. The system
                // keeps the existing channel's importance and light settings.
                mNotificationManager.createNotificationChannel(mChannel)

            }

            mNotificationManager.notify(0, mBuilder.build())
        } catch (t: Throwable) {
            t.printStackTrace()
            LoggingUtils.write(mContext, tag, "error: " + t.message + ", " + t.cause)
        }

    }
}
