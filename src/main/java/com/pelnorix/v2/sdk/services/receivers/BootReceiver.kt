/*
 * Starts the SDK after the device boots. Every broadcast with a context is logged, but only a
 * boot-completed action is passed on to SdkBootUtils.onBoot.
 */
package com.pelnorix.v2.sdk.services.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelnorix.v2.sdk.utils.LoggingUtils
import com.pelnorix.v2.sdk.utils.SdkBootUtils

open class BootReceiver : BroadcastReceiver() {
    val tag = BootReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        LoggingUtils.write(context, tag, "Got intent")
        if (intent?.action.isNullOrEmpty()) return
        // The action is compared ignoring case. Any other non-empty action is logged and then
        // dropped.
        if (intent?.action.equals(Intent.ACTION_BOOT_COMPLETED, true)) {
            SdkBootUtils.onBoot(context)
        }
    }
}
