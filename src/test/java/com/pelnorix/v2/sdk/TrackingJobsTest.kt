/*
 * Drives the SDK end to end under Robolectric, only through the TrackingApi singleton, against a
 * StandInServer seeded from a JSON file. enable() reinitializes the SDK with the test's own
 * Settings, sets the device id, switches the SDK on and waits for SdkService; startTrack() then
 * waits for TrackService. Each fed location is awaited as a new sample row before the next one
 * goes in, so the points are stored in order. tearDown stops the services and closes the server
 * after every test.
 */
package com.pelnorix.v2.sdk

import android.hardware.Sensor
import android.hardware.SensorManager
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.backend.StandInServer
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.services.main.SdkService
import com.pelnorix.v2.sdk.services.main.tracking.TrackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File

/** The SDK's jobs, through TrackingApi as an app calls it. */
@RunWith(RobolectricTestRunner::class)
class TrackingJobsTest {
    /**
     * Gives the tests the application, the running services, labelled waits and a way to feed
     * locations.
     */
    private val host = SdkHost()
    private val api get() = TrackingApi.getInstance()
    /**
     * Time of the first fix in epoch milliseconds; the later fixes are 1 s and 2 s after it.
     */
    private val start = 1_700_000_000_000L

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, which
     * tearDown closes.
     */
    private val server = StandInServer.start(File("stubs/backend-seed.json")).apply { useForApp() }

    @After
    fun tearDown() {
        host.stopAll()
        server.close()
    }

    private fun enable(settings: Settings) {
        // the app started the SDK with its own settings; these tests start it with theirs
        api.resetInitialization()
        api.initialize(host.app, settings)
        api.setDeviceID("device-anna")
        api.setEnableSdk(true)
        // The service may appear only after setEnableSdk returns, so the test waits before
        // anything looks it up.
        host.await("the SDK service") { host.service(SdkService::class.java) != null }
    }

    private fun startTrack() {
        assertTrue(api.startTracking())
        host.await("the track service") { host.service(TrackService::class.java) != null }
    }

    @Test
    fun enablingTheSdkRunsItsServiceInTheForeground() {
        enable(Settings())
        assertNotNull(shadowOf(host.service(SdkService::class.java)).lastForegroundNotification)
        assertEquals("device-anna", SdkSettings(host.app).deviceId)
        assertTrue(SdkSettings(host.app).isSdkEnable)
    }

    @Test
    fun aRecordedTrackIsStoredWithTheValuesWorkedOutForEachPoint() {
        val sensors = host.app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        // The sensors are added to the shadow SensorManager before the SDK is enabled, so they
        // exist whenever it looks for them.
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(gyroscope)
        enable(Settings().isSensorFull(true))
        startTrack()

        val samples = TrackSamplesDao(Database(host.app))
        // north at 10, 12 and 15 m/s, one second apart; the last fix with sensor readings beside it
        host.feed(50.0, 30.0, 10f, 0f, start)
        host.await("the first point") { samples.count() == 1 }
        host.feed(50.0001, 30.0, 12f, 0f, start + 1000)
        host.await("the second point") { samples.count() == 2 }
        // 9.80665 m/s² is standard gravity, so this Z reading becomes an accelerationZ of 1.0 on
        // the third point; the gyroscope's Z value of 0.3 is stored as it is.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 0f, 9.80665f)).build())
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(floatArrayOf(0.1f, 0.2f, 0.3f)).build())
        host.feed(50.0002, 30.0, 15f, 0f, start + 2000)
        host.await("the third point") { samples.count() == 3 }

        val points = samples.selectSamplesByTrackId(TrackDao(Database(host.app)).selectRunningTracks()[0].trackId)
        assertEquals(listOf(1L, 2L, 3L), points.map { it.number })
        // Speeds are m/s times 3.6: 10 gives 36.0, 12 gives 43.2 and 15 gives 54.0 km/h, rounded
        // to one decimal to absorb float error.
        assertEquals(listOf(36.0, 43.2, 54.0), points.map { Math.round(it.speedKmh * 10) / 10.0 })
        // Acceleration is the speed change per second: (12 − 10) / 1 s = 2.0 and (15 − 12) / 1 s =
        // 3.0. Only the third point, which also had the sensor readings, is flagged.
        assertEquals(2.0, points[1].acceleration, 1e-6)
        assertFalse(points[1].isEstablishedIndexA)
        assertEquals(3.0, points[2].acceleration, 1e-6)
        assertTrue(points[2].isEstablishedIndexA)
        // Each step of 0.0001° latitude is about 11.1 m, so two steps add up to about 22.2 m.
        assertEquals(22.2, points[2].totalMeters, 0.2)
        assertEquals(120, points[2].height)
        assertEquals(1.0, points[2].accelerationZ, 1e-6)
        assertEquals(0.3, points[2].gyroscopeZ, 1e-6)
        assertEquals("device-anna", points[2].deviceId)

        // stopped, the track is uploaded, and comes back from the server in the list and in detail
        assertTrue(api.stopTracking())
        host.await("the uploaded track") { TrackDao(Database(host.app)).selectAllUnsentTracks().isEmpty() && samples.count() == 0 }
        val tracks = api.getTracks(Locale.EN, null, null, 0, 10)
        assertEquals(1, tracks.size)
        // The server gives the distance in kilometres, so 22.2 m comes back as 0.022. The single
        // flagged point gives one acceleration and alert type acc on the third point.
        assertEquals(0.022, tracks[0].distance, 0.001)
        assertEquals(1, tracks[0].accelerationCount)
        val details = api.getTrackDetails(tracks[0].trackId!!, Locale.EN)
        assertEquals(3, details.points!!.size)
        assertEquals("acc", details.points!![2].alertType)
    }

    @Test
    fun aSpeedFarOverTheLimitReachesTheSpeedViolationsListener() {
        enable(Settings())
        val violations = mutableListOf<SpeedViolation>()
        api.registerSpeedViolations(80f, 5000L, object : SpeedViolationsListener {
            override fun onSpeedViolation(violation: SpeedViolation) {
                violations.add(violation)
            }
        })
        startTrack()
        // 40 m/s is 144 km/h, far above the limit of 80 registered above.
        host.feed(50.0, 30.0, 40f, 90f, start)
        host.await("the speed violation") { violations.isNotEmpty() }
        assertEquals(144f, violations[0].yourSpeed, 0.01f)
        assertEquals(80f, violations[0].speedLimit, 0f)
    }
}
