/*
 * Packs the log text files of a directory into one zip archive, uploads the archive through
 * S3Publisher, and then deletes the whole directory. The order is zip, then publish, then delete.
 * zipFile keeps only ".txt" files whose names parse with DateUtils.fullFormatter, which matches
 * the names LoggingUtils writes. The archive name combines a time header, the app version and the
 * device model.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import com.pelnorix.v2.sdk.utils.ContextUtils as Utils
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object S3PublishUtils {

    @JvmStatic
    @Throws(IOException::class)
    fun sendFiles(context: Context, fileDir: File, deviceId: String): Boolean {
        // If publish throws, the exception reaches the caller and the directory is kept, because
        // delete runs only after publish returns.
        val archiveForSend = zipFile(context, fileDir)
        return if (archiveForSend != null) {
            S3Publisher.publish(context, archiveForSend, "<IDENTITY_POOL_ID>", "s3.logs.bucket.example", "android_logs", deviceId)
            delete(fileDir)
            true
        } else {
            false
        }
    }

    /**
     * Deletes depth first, children before their parent, because a directory that is not empty
     * cannot be deleted. A failed delete is only printed.
     */
    fun delete(f: File) {
        if (f.isDirectory) {
            val childFiles = f.listFiles()!!
            for (c in childFiles)
                delete(c)
        }
        try {
            if (!f.delete()) {
                throw FileNotFoundException("Failed to delete file: $f")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun zipFile(context: Context, file: File): File? {
        // A file is kept only if its name ends in ".txt" and the rest parses as a date. For
        // example, a zip from an earlier run or "notes.txt" fails to parse and is skipped.
        val files = file.listFiles { dir, name ->
            if (dir != null && name != null) {
                try {
                    DateUtils.fullFormatter.parse(name.replace(".txt", ""))
                } catch (t: Throwable) {
                    return@listFiles false
                }
                name.endsWith(".txt")
            } else {
                false
            }
        }

        val model = Utils.getDeviceName()
        val deviceRecordInfo = Utils.getAppVersion(context)
        val timeHeader = when {
            files == null -> DateUtils.convertTimeToServerFormat(Date().time)
            files.isEmpty() -> DateUtils.convertTimeToServerFormat(Date().time)
            else -> {
                val firstFile = files.minBy { DateUtils.fullFormatter.parse(it.name.replace(".txt", "")).time } // first file, self formatter
                if (firstFile != null) {
                    // Adds the current minute of the hour to the first file's time. A first file
                    // dated 10:00 and a clock at 14:37 give a header of 10:37.
                    val currentMinutes = Calendar.getInstance()[Calendar.MINUTE].toLong()
                    val currentMinutesInMillis = TimeUnit.MINUTES.toMillis(currentMinutes)
                    val firstFileTime = DateUtils.fullFormatter.parse(firstFile.name.replace(".txt", "")).time
                    DateUtils.convertTimeToServerFormat(firstFileTime + currentMinutesInMillis)
                } else {
                    DateUtils.convertTimeToServerFormat(Date().time)
                }
            }
        }

        val fileName = "$timeHeader $deviceRecordInfo $model.zip"
        // The archive is created inside the directory it packs, so delete(fileDir) also removes it
        // after the upload.
        val zippedFile = File(file.absolutePath, fileName)

        ZipManager.zip(files, zippedFile)
        return zippedFile
    }
}
