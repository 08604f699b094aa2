/*
 * Drives the Rules interactor with hand-made location fixes and checks the motion values it
 * derives. Rules keeps state between calls to work, so each fix is measured against the one before
 * it. The newTrack call before every test clears that state, so no test sees another's fixes.
 */
package com.pelnorix.android.tracking

import com.pelnorix.android.tracking.base.interactors.Rules
import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Before
    fun newTrack() = Rules.newTrack()

    /**
     * Builds a fix at a fixed longitude, with degrees scaled by 1e9 into longs and a timestamp the
     * given number of seconds after a fixed base, and passes it straight to Rules.work.
     */
    private fun fix(seconds: Long, latitude: Double, speedMs: Float, heading: Float = 0f): OutputModel =
            Rules.work(InputModel().apply {
                this.latitude = (latitude * 1e9).toLong()
                longitude = (30.0 * 1e9).toLong()
                locationSpeed = speedMs
                locationTrueHeading = heading
                height = 12_345
                timestamp = 1_700_000_000L + seconds
            }, false)

    @Test
    fun brakingHardSetsIndexBAndAGapOrANewTrackStartsAfresh() {
        fix(0, 50.0, 20f)
        val braking = fix(1, 50.0002, 16f)
        // Going from 20 m/s down to 16 m/s in one second is 4 m/s² of deceleration, and
        // acceleration stays at zero while braking.
        assertEquals(4.0, braking.deceleration, 1e-6)
        assertEquals(0.0, braking.acceleration, 0.0)
        assertTrue(braking.isEstablishedIndexB)
        assertFalse(braking.isEstablishedIndexA)
        // The fix set height to 12_345, and the output is expected to report 12.
        assertEquals(12, braking.height)

        // A fix more than MAX_GAP_SECONDS after the last one starts the distance and deceleration
        // from zero. The 18.0 is the mean of the earlier 20 and 16 m/s.
        val later = fix(1 + Rules.MAX_GAP_SECONDS + 1, 50.01, 5f)
        assertEquals(0.0, later.totalMeters, 0.0)
        assertEquals(0.0, later.deceleration, 0.0)
        assertEquals(18.0, later.midSpeed, 1e-6)

        // This fix is only one second after the last one, yet newTrack alone makes the distance
        // start from zero.
        Rules.newTrack()
        assertEquals(0.0, fix(1 + Rules.MAX_GAP_SECONDS + 2, 50.02, 5f).totalMeters, 0.0)
    }

    @Test
    fun aFixWithoutSpeedGetsTheSpeedOverTheDistanceCovered() {
        fix(0, 51.0, 0f)
        val next = fix(2, 51.0002, 0f)
        // With no reported speed, the speed is the distance covered over the two seconds, in km/h.
        // 0.0002° of latitude is about 22.2 m, so the speed is about 40 km/h.
        assertEquals(next.totalMeters / 2 * 3.6, next.speedKmh, 1e-6)
        assertEquals(22.3, next.totalMeters, 0.2)
    }

    @Test
    fun aTurnAcrossNorthIsTheShortTurnAndGivesLateralAcceleration() {
        fix(0, 52.0, 10f, 350f)
        val turn = fix(2, 52.0001, 10f, 10f)
        // Turning from 350° to 10° is a 20° turn through north, not 340°, and over two seconds
        // that is 10°/s of yaw. Lateral acceleration is speed times yaw rate in radians: 10 m/s ×
        // 0.1745 rad/s ≈ 1.75 m/s².
        assertEquals(10.0, turn.yaw, 1e-6)
        assertEquals(10.0 * Math.toRadians(10.0), turn.lateral, 1e-6)
    }

    @Test
    fun aSampleTakesTheSensorReadingsOnlyWithFullSensors() {
        val output = fix(0, 53.0, 10f)
        val acc = VectorEvent(0.0, 0.0, 9.80665, 1.0)
        val gyro = VectorEvent(0.1, 0.2, 0.3, 1.0)
        val full = Rules.doSample(listOf(output), true, acc, gyro)
        // With full sensors, Z acceleration is reported in units of standard gravity, so 9.80665
        // m/s² becomes 1.0, while the origin field keeps the raw reading. The fix's 10 m/s comes
        // out as 36 km/h.
        assertEquals(1.0, full.accelerationZ, 1e-9)
        assertEquals(9.80665, full.accelerationZOrigin, 1e-9)
        assertEquals(0.2, full.gyroscopeY, 1e-9)
        assertEquals(36.0, full.speedKmh, 1e-6)
        // Without full sensors, the sensor readings are left out and stay at zero.
        val gpsOnly = Rules.doSample(listOf(output), false, acc, gyro)
        assertEquals(0.0, gpsOnly.accelerationZ, 0.0)
    }
}
