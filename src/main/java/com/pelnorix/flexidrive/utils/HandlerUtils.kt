/*
 * Starts a named background HandlerThread and returns its Looper, and quits such loopers while
 * leaving the main looper running.
 */
package com.pelnorix.flexidrive.utils

import android.os.HandlerThread
import android.os.Looper

object HandlerUtils {

    fun createLooper(looperName: String): Looper {
        val handlerThread = HandlerThread(looperName)
        handlerThread.start()
        return handlerThread.looper
    }

    fun quitLooper(looper: Looper) {
        if (Looper.getMainLooper() != looper) {
            looper.quit()
        }
    }
}
