/*
 * Takes the system's part around the SDK in Robolectric tests. The constructor grants the
 * location, activity-recognition and storage permissions and turns the GPS provider on.
 * runServices drains the service start and stop requests that the shadow application queued,
 * keeping one ServiceController per class name in running. await alternates main-looper idling and
 * runServices until a condition holds, and feed injects GPS fixes. stopAll destroys every service
 * and resets the SDK's initialisation, so the next test begins with an uninitialised SDK.
 */
package com.pelnorix.v2.sdk

import android.Manifest
import android.app.Application
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Test host for the SDK: grants its permissions, and plays the system's part for the services it
 * starts and stops (Robolectric only records those requests).
 */
class SdkHost {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Keyed by service class name, so repeated starts of one service reach a single instance, as
     * the system delivers them.
     */
    private val running = mutableMapOf<String, ServiceController<out Service>>()
    /**
     * Increases with every start, so each onStartCommand gets a new start id.
     */
    private var startId = 0

    init {
        shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    fun locationManager() = app.getSystemService(LocationManager::class.java)

    /** Creates, starts and destroys the services that the app asked for, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun runServices() {
        val shadow = shadowOf(app)
        while (true) {
            // Stops are drained before any start on each pass. A stop for a service not in running
            // is ignored, because remove returns null.
            val stop = shadow.nextStoppedService
            if (stop != null) {
                running.remove(stop.component!!.className)?.destroy()
                continue
            }
            // Returns once both queues are empty. Requests queued while a start command runs are
            // picked up on the next pass.
            val start = shadow.nextStartedService ?: return
            val name = start.component!!.className
            // create runs only for the first start of a class; later starts reuse its controller.
            val controller = running.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, start).create()
            }
            controller.withIntent(start).startCommand(0, ++startId)
        }
    }

    /**
     * Null when no service of that class is running.
     */
    fun service(cls: Class<out Service>): Service? = running[cls.name]?.get()

    /** Lets the SDK's threads and the main looper work until the condition holds. */
    fun await(what: String, condition: () -> Boolean) {
        // Ten seconds of wall-clock time, checked every 20 ms, before the wait fails with the
        // given description.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            runServices()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** A GPS fix as the provider reports it. */
    fun feed(latitude: Double, longitude: Double, speedMs: Float, bearing: Float, timeMs: Long) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            speed = speedMs
            this.bearing = bearing
            accuracy = 5f
            altitude = 120.0
            time = timeMs
            // Derived from the fix time, with milliseconds times 1,000,000 giving nanoseconds; a
            // time of 1500 ms gives 1,500,000,000 ns.
            elapsedRealtimeNanos = timeMs * 1_000_000
        }
        shadowOf(locationManager()).simulateLocation(location)
    }

    fun stopAll() {
        running.values.forEach { it.destroy() }
        running.clear()
        // Without this reset, the next test would find the SDK still initialised.
        TrackingApi.getInstance().resetInitialization()
    }
}
