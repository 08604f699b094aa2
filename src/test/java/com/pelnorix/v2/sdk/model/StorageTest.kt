/*
 * Checks the SDK's stores directly under Robolectric with the application context. SdkSettings and
 * SettingsController work over shared preferences, TrackDao over Database holds recorded tracks,
 * and StageTrackDao over DatabaseStage holds tracks cached from the server. Settings are read back
 * through new SdkSettings instances, so a pass shows they were stored and not just held in an
 * object.
 */
package com.pelnorix.v2.sdk.model

import android.content.Context
import android.content.SharedPreferences
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.databaseStage.DatabaseStage
import com.pelnorix.v2.sdk.model.databaseStage.dao.StageTrackDao
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.SettingsController
import com.pelnorix.v2.sdk.model.prefs.SettingsControllerListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK's stores: its settings, its track database and its cache of server tracks. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsAreWrittenTogetherAndOnlyWatchedKeysAreForwarded() {
        val settings = SdkSettings(context)
        assertTrue(settings.isTrackingEnable)
        val changed = mutableListOf<String>()
        // The last argument names the only key that the controller passes on to its listener.
        val controller = SettingsController(context, object : SettingsControllerListener {
            override fun onChange(context: Context, sharedPreferences: SharedPreferences, key: String) {
                changed.add(key)
            }
        }, settings.getPreferences(), SdkSettings.KEY_DEVICE_ID)
        settings.executeTransaction {
            settings.setDeviceId("device-2")
            settings.setAccuracy(300)
            // nothing is stored before the transaction ends
            assertNull(SdkSettings(context).deviceId)
        }
        assertEquals("device-2", SdkSettings(context).deviceId)
        assertEquals(300, SdkSettings(context).accuracy)
        // Two keys were written, but only the watched device id reached the listener.
        assertEquals(listOf(SdkSettings.KEY_DEVICE_ID), changed)
        controller.unregisterListeners()
        settings.clearDeviceId()
        // After unregistering, clearing the device id reaches no listener, so the list stays at
        // one entry.
        assertEquals(1, changed.size)
    }

    @Test
    fun tracksMoveFromRunningToStoppedAndTheNearestEarlierOneIsFound() {
        val dao = TrackDao(Database(context))
        val first = Track(11, 1_000L)
        val second = Track(12, 2_000L)
        // insert gives a pair whose second value is the new row id; !! fails the test if that
        // value is missing.
        first.id = dao.insert(first).second!!.toInt()
        second.id = dao.insert(second).second!!.toInt()
        assertEquals(2, dao.closeOpenedTracks())
        assertEquals(1, dao.failTrackById(second.id))
        // The failed track still counts as unsent, so both tracks come back.
        assertEquals(listOf(11L, 12L), dao.selectAllUnsentTracks().map { it.trackId })
        assertEquals(listOf(TrackTable.STATE.STOPPED.value), dao.selectStoppedTracks().map { it.state })
        // 1_500 falls between the two times, which gives the first track; 3_000 is after both,
        // which gives the nearer second one.
        assertEquals(first.id, dao.findNearestLeftTrackId(1_500L))
        assertEquals(second.id, dao.findNearestLeftTrackId(3_000L))
    }

    @Test
    fun cachedTracksArePagedNewestFirstWithinTheDatesAndUpdatedByToken() {
        val dao = StageTrackDao(DatabaseStage(context))
        listOf("2024-01-01", "2024-01-02", "2024-01-03").forEachIndexed { i, day ->
            dao.insertTrack(TrackForDb(deviceId = "d", trackId = "t$i", startDate = day))
        }
        dao.insertTrack(TrackForDb(deviceId = "other", trackId = "t9", startDate = "2024-01-04"))
        // Results come newest first: offset 0 with limit 2 gives t2 and t1, and offset 2 gives the
        // rest, t0. The other device's t9 never appears, although it is the newest.
        assertEquals(listOf("t2", "t1"), dao.getTrackDbOffset("d", 0, 2, null, null).map { it.trackId })
        assertEquals(listOf("t0"), dao.getTrackDbOffset("d", 2, 2, null, null).map { it.trackId })
        // Equal from and to dates keep that one day, so the range includes both of its ends.
        assertEquals(listOf("t1"), dao.getTrackDbOffset("d", 0, 10, "2024-01-02", "2024-01-02").map { it.trackId })

        // The update finds the row by track id and device and returns true; the new rating is read
        // back through the token lookup.
        assertTrue(dao.updateTrack(TrackForDb(deviceId = "d", trackId = "t1", startDate = "2024-01-02", rating = 80.0)))
        assertEquals(80.0, dao.getTrackDbByTrackToken("t1", "d")!!.rating, 0.0)
        assertEquals(1, dao.deleteTrack("t1", "d"))
        assertNull(dao.getTrackDbByTrackToken("t1", "d"))
    }

    @Test
    fun aStoredShortTrackEqualsTheSameOneFromTheServer() {
        val dao = StageTrackDao(DatabaseStage(context))
        dao.insertShortTrack(ShortTrackForDb(null, "t1", "2024-01-01", 1, "d"))
        val stored = dao.getShortTracks("d")
        // intersect compares by equals and hashCode, so only a row equal field by field to the
        // stored one survives; the copy with a different date is dropped.
        assertEquals(setOf(ShortTrackForDb(null, "t1", "2024-01-01", 1, "d")),
                stored.intersect(listOf(ShortTrackForDb(null, "t1", "2024-01-01", 1, "d"),
                        ShortTrackForDb(null, "t1", "2024-02-01", 1, "d"))))
    }
}
