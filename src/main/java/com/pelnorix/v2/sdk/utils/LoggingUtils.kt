/*
 * Sends each message to logcat and appends it to a text file in a logs directory under
 * FileUtils.getStoragePath. The file name comes from DateUtils.fullFormatter applied to the
 * current time, so all messages with the same formatted timestamp land in one file. Each line
 * starts with DateUtils.shortLogFormatter's time. The directory is created on demand, and any
 * failure is printed rather than thrown.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

object LoggingUtils {
    fun getLogsDir(context: Context): File {
        val applicationContext = context.applicationContext
        return File(FileUtils.getStoragePath(applicationContext) + File.separator,
                "raxel_test_logs" + File.separator)
    }

    @Throws(IOException::class)
    private fun checkAndCreateDir(context: Context): File {
        val logsDir = getLogsDir(context)
        if (!logsDir.exists()) {
            val res = logsDir.mkdirs()

            if (!res)
                throw IOException("Can't create dir, $logsDir")
        }

        return logsDir
    }

    fun write(context: Context, tag: String?, str: String) {
        var f_log = str
        // A null or empty tag logs under "[Sdk log]" and writes the line without a tag prefix.
        if (TextUtils.isEmpty(tag)) {
            Log.d("[Sdk log]", f_log)
        } else {
            Log.d("[$tag]", f_log)
            f_log = "[$tag] $f_log"
        }

        writeSplitHours(context, f_log)
    }

    private fun writeSplitHours(context: Context, log: String) {
        try {
            val nowDate = Date()
            val filename = DateUtils.fullFormatter.format(nowDate) + ".txt"

            // Throws IOException when mkdirs fails; the catch below swallows it and the message is
            // lost from the file.
            val logsDir = checkAndCreateDir(context)

            val file = File(logsDir, filename)

            // The true flag opens the file in append mode. use closes the writer even if a write
            // throws.
            FileWriter(file, true).use { out ->
                out.write(DateUtils.shortLogFormatter.format(nowDate) + ": " + log)
                out.write("\n")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
