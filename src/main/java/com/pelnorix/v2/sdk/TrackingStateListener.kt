/*
 * Callbacks for tracking starting or stopping, and for each speed violation found.
 */
package com.pelnorix.v2.sdk

interface TrackingStateListener {
    fun onStartTracking()
    fun onStopTracking()
}

interface SpeedViolationsListener {
    fun onSpeedViolation(violation: SpeedViolation)
}
