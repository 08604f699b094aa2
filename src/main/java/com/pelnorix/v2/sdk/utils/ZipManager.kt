/*
 * Writes a flat zip archive from a list of files.
 */
package com.pelnorix.v2.sdk.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipManager {

    /** Packs the files, each under its own name, into zipFile; folders and the zip itself are skipped. */
    fun zip(files: Array<File>?, zipFile: File) {
        // use closes the stream even on failure, which leaves a partial zip; a null array yields
        // an empty archive.
        ZipOutputStream(zipFile.outputStream().buffered()).use { out ->
            files.orEmpty().filter { it.isFile && it != zipFile }.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }
}
