/*
 * Arms, re-arms and cancels wakeup alarms, keyed by a PendingIntent, on the clock of time elapsed
 * since boot.
 */
package com.pelnorix.v2.sdk.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.SystemClock

/**
 * Repeating alarms. From KitKat on repeating alarms are inexact, so there a single alarm is set
 * and the receiver re-arms it on every tick (reinitIfKitkatOrOlder).
 */
object AlarmManagerUtils {

    /**
     * Cancelling first clears any repeating alarm left on this PendingIntent. The first trigger is
     * one interval from now: at 1 000 000 ms since boot with a 60 000 ms interval, it fires at 1
     * 060 000.
     */
    fun reinitAlarmEvents(context: Context, pendingIntent: PendingIntent, intervalMs: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        val triggerAt = SystemClock.elapsedRealtime() + intervalMs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent)
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, intervalMs, pendingIntent)
        }
    }

    /**
     * Acts only on KitKat and newer, where the alarm is one-shot; below that, the repeating alarm
     * keeps firing by itself.
     */
    fun reinitIfKitkatOrOlder(context: Context, pendingIntent: PendingIntent, intervalMs: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            reinitAlarmEvents(context, pendingIntent, intervalMs)
        }
    }

    fun cancelEvents(context: Context, pendingIntent: PendingIntent) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }
}
