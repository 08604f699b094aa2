/*
 * Drives the SDK end to end under Robolectric, against a server started from a seed JSON file, for
 * one test device. Each test enables the SDK, then feeds location fixes, broadcasts or alarms
 * through SdkHost and waits for what they cause: running services, rows in the track tables,
 * records in the server's account, or zip files in a directory. Simulated time moves by idling the
 * main looper and then running the host's services, so the SDK's timers fire without real waiting.
 * One listener records start and stop callbacks in order, and tearDown stops every service and
 * closes the server after each test.
 */
package com.pelnorix.v2.sdk

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.utils.GpsPermissionActivity
import com.pelnorix.v2.sdk.utils.permissions.PermissionsWizardActivity
import com.pelnorix.backend.StandInServer
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.services.LogsController
import com.pelnorix.v2.sdk.services.main.SdkService
import com.pelnorix.v2.sdk.services.main.tracking.TrackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** What the SDK does by itself once enabled: it starts and stops trips, and reports on its own. */
@RunWith(RobolectricTestRunner::class)
class SdkSelfJobsTest {
    private val host = SdkHost()
    /**
     * A getter, so each use calls getInstance again and sees whatever instance it returns at that
     * moment, including after enable has reset and reinitialised it.
     */
    private val api get() = TrackingApi.getInstance()
    /**
     * JUnit builds a new test-class instance for every test, so each test gets a server freshly
     * loaded from the seed file, with useForApp already called.
     */
    private val server = StandInServer.start(File("stubs/backend-seed.json")).apply { useForApp() }
    /**
     * Tests compare the whole list, so a repeated or extra callback fails the assertion rather
     * than being ignored.
     */
    private val events = mutableListOf<String>()
    private val listener = object : TrackingStateListener {
        override fun onStartTracking() { events.add("start") }
        override fun onStopTracking() { events.add("stop") }
    }

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed.
        host.stopAll()
        server.close()
    }

    /** The SDK that the app initialised, or one with other settings, enabled for anna's device. */
    private fun enable(settings: Settings? = null) {
        // With no settings, the SDK keeps the initialisation the app already did; otherwise it is
        // reset and initialised again with the given settings before any device setup.
        if (settings != null) {
            api.resetInitialization()
            api.initialize(host.app, settings)
        }
        // The device id is set before the SDK is enabled, and the callback is registered before
        // the service is awaited, so a trip that starts early is still recorded.
        api.setDeviceID("device-anna")
        api.setEnableSdk(true)
        api.registerCallback(listener)
        host.await("the SDK service") { host.service(SdkService::class.java) != null }
    }

    /** Lets the clock run on, as the SDK's timers see it. */
    private fun later(duration: Duration) {
        // idleFor moves the looper's clock forward and runs the tasks that fall due; runServices
        // then lets the host's services act on them.
        shadowOf(Looper.getMainLooper()).idleFor(duration)
        host.runServices()
    }

    /** Parked at the start point, then driving north at 15 m/s, a fix a second. */
    private fun parkThenDrive(fixes: Int, autoStart: Boolean = true, parked: () -> Unit = {}) {
        val now = System.currentTimeMillis()
        // With auto start off nothing registers for location updates, so waiting for a listener
        // here would never finish.
        if (autoStart) host.await("the parking search") { shadowOf(host.locationManager()).locationUpdateListeners.isNotEmpty() }
        // A fix at rest at the start point, then six seconds pass before the parked check and the
        // driving fixes.
        host.feed(50.0, 30.0, 0f, 0f, now)
        Thread.sleep(300)
        later(Duration.ofSeconds(6))
        Thread.sleep(300)
        parked()
        for (i in 1..fixes) {
            // Fix i comes i seconds after the parked period: for example, i = 1 gives latitude
            // 50.00015 at now + 7000 ms, and i = 12 gives 50.0018 at now + 18000 ms.
            host.feed(50.0 + i * 0.00015, 30.0, 15f, 0f, now + 6000 + i * 1000L)
            host.await("the fix") { true }
            Thread.sleep(50)
        }
    }

    @Test
    fun aTripStartsWhenTheCarDrivesOffAndStopsWhenItHasStood() {
        enable()
        parkThenDrive(12) {
            // parked, it waits for a geofence exit and activity updates: broadcasts for this app alone, received as Android 14 asks
            for ((action, requestCode) in listOf("ACTION.GEOFENCE_EXIT" to 0, "ACTION_ACTIVITY_UPDATES_DATA" to 1001)) {
                // single fails if no registered receiver, or more than one, handles the action.
                val receiver = shadowOf(host.app).registeredReceivers.single { it.intentFilter.hasAction(action) }
                // Masking checks only the not-exported bit, so other flags on the receiver do not
                // affect the result.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags and Context.RECEIVER_NOT_EXPORTED)
                // FLAG_NO_CREATE returns null instead of creating a pending intent, so a non-null
                // result shows the SDK already holds a matching broadcast for this request code,
                // action and package.
                assertNotNull(PendingIntent.getBroadcast(host.app, requestCode, Intent(action).setPackage(host.app.packageName),
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE))
            }
        }
        host.await("the track service") { host.service(TrackService::class.java) != null }
        // The list must equal exactly one start, with no stop yet.
        host.await("the start") { events == listOf("start") }
        assertNotNull(api.getTrackStartDate())

        // five minutes without moving, and the trip ends
        later(Duration.ofMinutes(6))
        // Six simulated minutes are more than the five the test relies on for a stop.
        host.await("the stop") { events == listOf("start", "stop") }
        host.await("the closed track") { TrackDao(Database(host.app)).selectRunningTracks().isEmpty() }
        // The last row in the track table is the one just closed, and its stop reason must be the
        // GPS timeout.
        assertEquals(SdkHandlerQueue.StopReasons.GpsTimeout.value, TrackDao(Database(host.app)).select().last().stopReason)
    }

    @Test
    fun withoutAutoStartNothingStartsUntilAsked() {
        enable(Settings().autoStartOn(false))
        // The same drive as in the first test, so the only difference here is the setting.
        parkThenDrive(12, autoStart = false)
        assertNull(host.service(TrackService::class.java))
        assertFalse(api.isTracking())
    }

    /** The reasons of the heartbeats the server got from anna's device, in order. */
    private fun reasons(): List<String> = server.account("anna@example.com").getAsJsonArray("heartbeats")?.map { heartbeat ->
        heartbeat.asJsonObject.getAsJsonArray("Params").map { it.asJsonObject }.first { it["Param"].asString == "REASON" }["Value"].asString
    } ?: emptyList()

    /**
     * Counts zero when the account has no locations array yet.
     */
    private fun locationsSent() = server.account("anna@example.com").getAsJsonArray("locations")?.size() ?: 0

    @Test
    fun heartbeatsReportEachReasonAndTheServersSettingsRuleTheRealTimeLocations() {
        enable()
        // The heartbeat reasons are read from the server's account record, so these waits also
        // show that each heartbeat was sent.
        host.await("the log-in heartbeat") { "Log in" in reasons() }
        val settings = SdkSettings(host.app)
        // Waits until the settings from the server are stored: real-time locations on, with a 50 m
        // minimum distance.
        host.await("the server's settings") { settings.isRttEnabled() && settings.getRttMinDistanceMeters() == 50L }
        assertTrue(api.startTracking())
        host.await("the track service") { host.service(TrackService::class.java) != null }
        host.await("the track-start heartbeat") { "Track start" in reasons() }

        // the first fix is sent; then only one at least 5 s and 50 m on
        val now = System.currentTimeMillis()
        host.feed(50.0, 30.0, 15f, 0f, now)
        host.await("the first location") { locationsSent() == 1 }
        // At 1 s and 0.002° the fix is far enough but too soon, so it is not sent. At 7 s and
        // 0.004° it is both 5 s and 50 m past the first, so it is the second one sent.
        host.feed(50.002, 30.0, 15f, 0f, now + 1000)
        host.feed(50.004, 30.0, 15f, 0f, now + 7000)
        host.await("the second location") { locationsSent() == 2 }
        // Seven seconds on but only 0.0002° (about 22 m) past the last sent fix, so the 50 m rule
        // holds it back.
        host.feed(50.0042, 30.0, 15f, 0f, now + 14000)
        Thread.sleep(300)
        host.await("no third location") { true }
        assertEquals(2, locationsSent())

        assertTrue(api.stopTracking())
        host.await("the track-end heartbeat") { "Track end" in reasons() }
        // Turning the provider off does not notify anyone by itself, so the providers-changed
        // broadcast is sent explicitly.
        shadowOf(host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        host.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        host.await("the GPS-lost heartbeat") { "GPS access lost" in reasons() }
        // Clearing the device id is what produces the log-out heartbeat.
        api.clearDeviceID()
        host.await("the log-out heartbeat") { "Log out" in reasons() }
    }

    @Test
    fun theLogsGoToS3WhenATripEndsAndOnTheirAlarm() {
        // A fresh temporary directory per test, handed to the code through the s3.dir property and
        // cleared in finally even when an assertion fails.
        val s3 = Files.createTempDirectory("s3").toFile()
        // Only zip files whose path contains the test device id count as uploaded logs.
        val logs = { s3.walk().filter { it.isFile && it.path.contains("device-anna") && it.name.endsWith(".zip") }.toList() }
        System.setProperty("s3.dir", s3.path)
        try {
            enable()
            host.await("logging on") { SdkSettings(host.app).isLoggingEnable }
            assertTrue(api.startTracking())
            host.await("the track service") { host.service(TrackService::class.java) != null }
            assertTrue(api.stopTracking())
            host.await("the logs in S3") { logs().isNotEmpty() }

            // the six-hour alarm: an immutable broadcast for this app alone, to a receiver registered as Android 14 asks
            logs().forEach { it.delete() }
            // single requires exactly one scheduled alarm with the logs action; the !! fails if
            // that alarm has no pending intent.
            val alarm = shadowOf(host.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.operation!! }
                .single { shadowOf(it).savedIntent.action == LogsController.logsAction }
            // The alarm's pending intent must be immutable and addressed to this app's package.
            assertTrue(shadowOf(alarm).isImmutable)
            assertEquals(host.app.packageName, shadowOf(alarm).savedIntent.`package`)
            val receiver = shadowOf(host.app).registeredReceivers.single { it.intentFilter.hasAction(LogsController.logsAction) }
            assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags and Context.RECEIVER_NOT_EXPORTED)
            // Firing the pending intent directly stands in for the alarm going off; the earlier
            // zips were deleted, so any zip found now comes from this send.
            alarm.send()
            host.await("the logs of the alarm in S3") { logs().isNotEmpty() }
        } finally {
            System.clearProperty("s3.dir")
        }
    }

    @Test
    fun anEnabledSdkStartsAgainAfterABootAndOnItsKeepAliveAlarm() {
        enable()
        // Stopping every service first means only the broadcast can bring the SDK back.
        host.stopAll()
        host.app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        host.await("the SDK after the boot") { api.isInitialized() && host.service(SdkService::class.java) != null }

        host.stopAll()
        // An explicit intent that names the receiver class, so it is delivered without any action.
        host.app.sendBroadcast(Intent().setClassName(host.app, "com.pelnorix.v2.sdk.services.receivers.KeepSdkAliveReceiver"))
        host.await("the SDK after the alarm") { api.isInitialized() && host.service(SdkService::class.java) != null }
    }

    @Test
    fun theWizardAsksForEachMissingPermissionAndReportsTheResult() {
        // Three denied permissions, which the wizard is expected to split over two pages: both
        // storage permissions together, then activity recognition.
        shadowOf(host.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACTIVITY_RECOGNITION)
        val wizard = Robolectric.buildActivity(PermissionsWizardActivity::class.java,
                PermissionsWizardActivity.getStartWizardIntent(host.app, false, false)).setup().get()
        val step = wizard.findViewById<TextView>(R.id.permissionsWizardPagerStep)
        // The step text must read step 1 of 2.
        assertEquals(wizard.getString(R.string.wizard_telematics_step, "1", "2"), step.text.toString())

        for (permissions in listOf(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                arrayOf(Manifest.permission.ACTIVITY_RECOGNITION))) {
            wizard.findViewById<Button>(R.id.permissionsWizardShowBtn).performClick()
            val asked = shadowOf(wizard).lastRequestedPermission
            assertEquals(permissions.toList(), asked.requestedPermissions.toList())
            shadowOf(host.app).grantPermissions(*permissions)
            // A zero-filled array is PERMISSION_GRANTED for every entry, matching the grant made
            // just before.
            wizard.onRequestPermissionsResult(asked.requestCode, permissions, IntArray(permissions.size))
            host.await("the next page") { true }
        }
        // After the last page, the wizard reports that all permissions were granted and finishes.
        assertEquals(PermissionsWizardActivity.WIZARD_RESULT_ALL_GRANTED, shadowOf(wizard).resultCode)
        assertTrue(wizard.isFinishing)
    }

    @Test
    fun theGpsCheckAnswersFromTheLocationProviders() {
        // With GPS on by default, the activity answers OK and finishes without asking the user.
        val on = Robolectric.buildActivity(GpsPermissionActivity::class.java).setup().get()
        host.await("the answer") { on.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(on).resultCode)

        shadowOf(host.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // GPS off: the system asks the user, who says no
        val off = Robolectric.buildActivity(GpsPermissionActivity::class.java).setup().get()
        host.await("the question") { shadowOf(off).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(off).nextStartedActivityForResult
        // Cancelling the system's request makes the activity finish with RESULT_CANCELED.
        shadowOf(off).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertTrue(off.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(off).resultCode)
    }

    @Test
    fun blankOrOverLongIdsAreRefused() {
        enable()
        // Blank ids and ids of 61 characters are refused, while exactly 60 is accepted, so the
        // limit is 60 inclusive.
        for (id in listOf("  ", "x".repeat(61))) {
            assertThrows(IllegalArgumentException::class.java) { api.setDeviceID(id) }
        }
        assertThrows(IllegalArgumentException::class.java) { api.setAdvertisingId("x".repeat(61)) }
        api.setDeviceID("x".repeat(60))
        assertEquals("x".repeat(60), api.getDeviceId())
        api.clearDeviceID()
        // After clearing, the id reads as an empty string and isDeviceIdEmpty agrees.
        assertEquals("", api.getDeviceId())
        assertTrue(api.isDeviceIdEmpty())
    }

    @Test
    fun statisticsComeFromTheTracksTheServerGot() {
        enable()
        recordShortTrack()
        // The statistics are asked for only after no unsent track is left, so they include this
        // track.
        host.await("the upload") { TrackDao(Database(host.app)).selectAllUnsentTracks().isEmpty() }

        val mileage = api.getMileageDetailsStatistics(StatisticPeriod.WEEK)
        // Both values are what the server returns for this account.
        assertEquals(0.22, mileage.mileageSummary, 0.01)
        assertEquals(82.0, api.getDashboardInfo().rating, 0.0)
    }

    private fun recordShortTrack() {
        assertTrue(api.startTracking())
        host.await("the track service") { host.service(TrackService::class.java) != null }
        val now = System.currentTimeMillis()
        // Three fixes one second apart, each 0.001° further north at 15 m/s.
        for (i in 0..2) host.feed(50.0 + i * 0.001, 30.0, 15f, 0f, now + i * 1000L)
        // Stopping waits until all three samples are stored, so the track is not closed empty.
        host.await("the points") { TrackSamplesDao(Database(host.app)).count() == 3 }
        assertTrue(api.stopTracking())
        host.await("the stopped track") { TrackDao(Database(host.app)).selectRunningTracks().isEmpty() }
    }

    @Test
    fun aTrackThatCouldNotBeSentIsKeptAndSentOnTheKeepAliveAlarm() {
        enable()
        val tracks = TrackDao(Database(host.app))
        // offline, the track waits
        val connectivity = host.app.getSystemService(ConnectivityManager::class.java)
        // The current network is saved so that it can be restored after the offline part.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        recordShortTrack()
        Thread.sleep(300)
        host.await("the queue") { true }
        // Without a network the track cannot be sent, so it stays as the only unsent track.
        assertEquals(1, tracks.selectAllUnsentTracks().size)

        // a device the server doesn't know is refused, and the track is kept too
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // The server does not know this id, so it refuses the upload triggered by the keep-alive
        // broadcast, and the track stays unsent.
        api.setDeviceID("device-unknown")
        host.app.sendBroadcast(Intent().setClassName(host.app, "com.pelnorix.v2.sdk.services.receivers.KeepSdkAliveReceiver"))
        Thread.sleep(500)
        host.await("the refusal") { true }
        assertEquals(1, tracks.selectAllUnsentTracks().size)

        // With the known id back, the same broadcast uploads the track, and the server then lists
        // exactly one track.
        api.setDeviceID("device-anna")
        host.app.sendBroadcast(Intent().setClassName(host.app, "com.pelnorix.v2.sdk.services.receivers.KeepSdkAliveReceiver"))
        host.await("the upload") { tracks.selectAllUnsentTracks().isEmpty() }
        assertEquals(1, api.getTracks(com.pelnorix.v2.sdk.server.model.Locale.EN, null, null, 0, 10).size)
    }
}
