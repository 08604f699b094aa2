/*
 * Restarts the SDK each time this receiver fires. It then builds a pending intent aimed back at
 * this same receiver and passes it, with a one-hour interval, to
 * AlarmManagerUtils.reinitIfKitkatOrOlder. This lets an alarm set with that intent deliver here
 * again.
 */
package com.pelnorix.v2.sdk.services.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.SdkBootUtils

import java.util.concurrent.TimeUnit

open class KeepSdkAliveReceiver : BroadcastReceiver() {
    private val tag = KeepSdkAliveReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        onReceive0(context)
    }

    /**
     * Holds the actual work with a non-null context and can be called from within the module
     * without a broadcast.
     */
    internal fun onReceive0(context: Context) {
        LoggingUtils.write(context, tag, "Got intent")
        SdkBootUtils.onBoot(context)

        // Because the pending intent targets this class, any alarm scheduled with it triggers
        // onReceive again.
        val pendingIntent = ContextUtils.createPendingIntent(context, KeepSdkAliveReceiver::class.java)

        // TimeUnit.HOURS.toMillis(1) is 3,600,000 ms.
        AlarmManagerUtils.reinitIfKitkatOrOlder(context, pendingIntent, TimeUnit.HOURS.toMillis(1))
    }
}
