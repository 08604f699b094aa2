/*
 * Builds external-storage paths for track and log folders and creates directories and files on
 * demand. It also picks a storage root, preferring app-specific external storage and falling back
 * to internal files.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.os.Environment

import java.io.File
import java.io.IOException
import java.util.UUID

object FileUtils {
    private var appFolderName = "TrackingApp"
    private var tracksFolderName = "CompressedTracks"
    private var logsFolderName = "Logs"
    val tracksDir = "${Environment.getExternalStorageDirectory().absolutePath}/${appFolderName}/$tracksFolderName"
    val logsDir = "${Environment.getExternalStorageDirectory().absolutePath}/${appFolderName}/$logsFolderName"

    /**
     * Succeeds if the directory already exists or if mkdirs creates it along with any missing
     * parents. Otherwise it throws IOException naming the path.
     */
    fun checkAndCreateDir(dirName: String): File {
        val dir = File(dirName)
        if (!(dir.exists() || dir.mkdirs())) {
            throw IOException("Can't create dir, $dirName")
        }
        return dir
    }

    @JvmOverloads
    fun createFile(dirName: String, fileName: String? = UUID.randomUUID().toString(), data: String = ""): File {
        val file = File(checkAndCreateDir(dirName), fileName)
        file.writeText(data)
        return file
    }

    /**
     * Returns a path ending in the separator. It is the app-specific external files dir when media
     * is mounted and that dir is available, otherwise internal filesDir; with a null context it
     * returns null.
     */
    fun getStoragePath(context: Context?): String? {
        if (context == null) return null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val path = context.getExternalFilesDir(null)
            if (path != null) return path.toString() + File.separator
        }
        val appFiles = context.filesDir
        if (appFiles != null) return appFiles.absolutePath + File.separator
        return null
    }
}
