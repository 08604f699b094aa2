/*
 * Turns stored track samples into the server Track model and packages one track as a zipped JSON
 * upload. getUnsentTracks reads every unsent track from the database and rebuilds each one through
 * createTrack. createTrackZipRequestBody runs createTrack, then SendTrackRequest, a JSON file, a
 * zip file and finally a byte request body. createTrackZip works in the shared FileUtils.tracksDir
 * and wipes it first, so each call replaces whatever the previous call left there.
 */
package com.pelnorix.v2.sdk.utils.model

import android.util.Log

import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.track.TrackModelAdapter
import com.pelnorix.v2.sdk.server.model.Track
import com.pelnorix.v2.sdk.server.model.TrackLastKnownPoint
import com.pelnorix.v2.sdk.server.model.TrackPoint
import com.pelnorix.v2.sdk.server.model.request.SendTrackRequest
import com.pelnorix.v2.sdk.utils.FileUtils
import com.pelnorix.v2.sdk.utils.JsonUtils
import com.pelnorix.v2.sdk.utils.ZipManager

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Random

import okhttp3.MediaType
import okhttp3.RequestBody

internal object TrackUtils {

    val tag = TrackUtils::class.java.simpleName

    fun getUnsentTracks(database: Database): Array<Track> {
        val trackDao = TrackDao(database)
        val trackSamplesDao = TrackSamplesDao(database)
        val trackArray = trackDao.selectAllUnsentTracks()
        // When there are no unsent tracks, an empty array is returned without querying any
        // samples.
        return if (trackArray.isNotEmpty()) {
            Array(trackArray.size) {
                val trackSamples = trackSamplesDao.selectSamplesByTrackId(trackArray[it].trackId)
                // Rebuilt tracks get an empty last-known-point array; the stop reason comes from
                // the stored track row.
                TrackUtils.createTrack(trackSamples, arrayOf(), trackArray[it].stopReason)
            }
        } else arrayOf()
    }

    fun createTrack(samples: Array<TrackSample>, lastKnownPoints: Array<LastKnownPoint>, reason: String): Track {
        // With no samples, a placeholder track is built with a random id, start and end both set
        // to the current time, and no points.
        return if (samples.isEmpty()) {
            val trackId = Random().nextLong()
            val startTime = DateUtils.convertTimeToServerFormat(Calendar.getInstance().timeInMillis)
            val endTime = DateUtils.convertTimeToServerFormat(Calendar.getInstance().timeInMillis)
            val trackPoints = arrayOf<TrackPoint>()
            val trackLastKnownPoints = arrayOf<TrackLastKnownPoint>()
            Track(trackId, startTime, endTime, trackPoints, reason, trackLastKnownPoints)
        } else {
            // The id comes from the first sample, and start and end come from the first and last
            // samples, so they follow the array order.
            val trackId = samples.first().uniqueId
            // Sample timestamps are in seconds and are multiplied by 1000 for milliseconds; for
            // example, 120 becomes 120000.
            val startTime = DateUtils.convertTimeToServerFormat(samples.first().timestamp * 1000)
            val endTime = DateUtils.convertTimeToServerFormat(samples.last().timestamp * 1000)
            val trackPoints = TrackModelAdapter.toServerPointsModel(samples)
            val trackLastKnownPoints = TrackModelAdapter.toServerLastKnownLocation(lastKnownPoints)
            Track(trackId, startTime, endTime, trackPoints, reason, trackLastKnownPoints)
        }
    }


    @Throws(IOException::class)
    fun createTrackZipRequestBody(samples: Array<TrackSample>, lastKnownPoints: Array<LastKnownPoint>, stopReason: String): RequestBody {
        val trackZipFile = createTrackZip(samples, lastKnownPoints, stopReason)
        // The whole zip is read into memory; the file itself stays on disk until the next call
        // clears the directory.
        return RequestBody.create(MediaType.parse("application/octet-stream"), trackZipFile.readBytes())
    }

    @Throws(IOException::class)
    private fun createTrackZip(trackArray: Array<TrackSample>, lastKnownPoints: Array<LastKnownPoint>, stopReason: String): File {
        val track = createTrack(trackArray, lastKnownPoints, stopReason)

        val tracksDir = File(FileUtils.tracksDir)
        // deleteRecursively also returns true when the directory does not exist, so the first call
        // does not throw here.
        val isDeleted = tracksDir.deleteRecursively()
        if (!isDeleted) {
            throw IOException("Delete cache directory failed: " + tracksDir.absolutePath)
        }
        val trackRequest = SendTrackRequest(track)
        val trackJson = JsonUtils.convertToJson(trackRequest, SendTrackRequest::class.java)
        val trackJsonFile = FileUtils.createFile(FileUtils.tracksDir, "track.json", trackJson)
        val trackZipFile = FileUtils.createFile(FileUtils.tracksDir, "track.zip")

        ZipManager.zip(arrayOf(trackJsonFile), trackZipFile)

        // The zip is already built at this point, so a failed JSON delete is only logged.
        val isSuccess = trackJsonFile.delete()
        if (!isSuccess) {
            Log.e(tag, "Error, file not deleted: " + trackJsonFile.absolutePath)
        }

        return trackZipFile
    }

}
