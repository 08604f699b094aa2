/*
 * Takes and drops partial wake locks that keep the CPU running.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.os.PowerManager
import java.util.concurrent.TimeUnit

object WakeLockUtils {

    fun acquireWakeLock(context: Context, tag: String): PowerManager.WakeLock? {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return null
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag).apply {
            // The one-minute timeout releases the lock by itself if releaseWakeLock is never
            // called.
            acquire(TimeUnit.MINUTES.toMillis(1))
        }
    }

    fun releaseWakeLock(wakeLock: PowerManager.WakeLock?) {
        // The isHeld check keeps release from throwing after the timeout has already freed the
        // lock.
        if (wakeLock?.isHeld == true) wakeLock.release()
    }
}
