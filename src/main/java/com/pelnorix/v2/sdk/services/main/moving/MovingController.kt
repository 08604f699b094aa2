/*
 * Runs a movement state machine on a Handler looper that cycles from fixing a parking location, to
 * watching for movement away from it, to watching for idleness while a trip is tracked. Entering a
 * state in setState starts that state's asynchronous request, and the request's callback moves to
 * the next state. A detected movement starts the tracker through the queue, and idleness stops it.
 * Enabling and force-start changes are posted to this handler so they run on its looper. isRunning
 * gates every transition, and quit cancels all requests and ends the looper.
 */
package com.pelnorix.v2.sdk.services.main.moving

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.services.main.moving.checkidle.IdleDetector
import com.pelnorix.v2.sdk.services.main.moving.checkmoving.MovingReceiver
import com.pelnorix.flexidrive.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils
import java.util.concurrent.TimeUnit

class MovingController(
    val context: Context,
    looper: Looper,
    val queue: SdkHandlerQueue,
    enableTracking: Boolean,
    val enableAutoStart: Boolean,
    val stateChangeBlock: ((MovingState) -> Unit)? = null
) : Handler(looper) {

    enum class MovingState {
        STATE_UNDEFINED,
        STATE_FIND_PARKING_LOCATION,
        STATE_CHECK_MOVING,
        STATE_CHECK_IDLE
    }

    private val tag = MovingController::class.java.simpleName
    /**
     * Only setState changes this, and it ignores calls while isRunning is false.
     */
    var state = MovingState.STATE_UNDEFINED
        private set

    private val parkingLocationSeeker = LocationSeeker(context)
    private val movingReceiver = MovingReceiver(context)
    private val idleDetector = IdleDetector(context, looper)

    private var parkingLocation: Location? = null
    internal var isRunning = false
    /**
     * Decides whether leaving STATE_CHECK_IDLE loops back to STATE_FIND_PARKING_LOCATION or
     * settles at STATE_UNDEFINED.
     */
    private var autoStartEnabled = enableAutoStart

    init {
        // setEnable posts its work, so the first state is entered later on the looper, not during
        // construction.
        setEnable(enableTracking, enableAutoStart)
    }

    /**
     * Starts the new state's request before recording it, but does not cancel the old state's
     * request; callers that leave a state early call cancelCurrentState first.
     */
    fun setState(toState: MovingState, notify: Boolean = true) {
        LoggingUtils.write(context, tag, "setState($toState)")

        if (!isRunning) {
            LoggingUtils.write(context, tag, "setState ignored, isRunning=$isRunning")
            return
        }

        // Re-entering the current state neither restarts its request nor notifies
        // stateChangeBlock.
        if (state == toState) return

        when (toState) {
            MovingState.STATE_FIND_PARKING_LOCATION -> findParkingLocation { onParkingLocationReceived(it) }
            MovingState.STATE_CHECK_MOVING -> checkMovingActivity { onMovingReceived() }
            MovingState.STATE_CHECK_IDLE -> checkIdleActivity { onIdleReceived(it) }
            MovingState.STATE_UNDEFINED -> {}
        }

        state = toState
        if (notify) stateChangeBlock?.invoke(state)
    }

    private fun findParkingLocation(succeedBlock: (Location) -> Unit) {
        parkingLocationSeeker.requestLocation(
            looper,
            SdkSettings.PARKING_LOCATION_ACCURACY_METERS,
            succeedBlock
        )
    }

    private fun checkMovingActivity(succeedBlock: () -> Unit) {
        // Needs parkingLocation to be set; onParkingLocationReceived stores it before it enters
        // STATE_CHECK_MOVING.
        movingReceiver.requestReceiver(
            looper,
            SdkSettings(context).accuracy,
            SdkSettings.STILL_THRESHOLD_PERC,
            parkingLocation!!,
            succeedBlock
        )
    }

    private fun checkIdleActivity(succeedBlock: (String) -> Unit) {
        // stopTrackingTimeout is read in minutes, so a value of 5 becomes 300000 ms.
        idleDetector.requestUpdate(
            TimeUnit.MINUTES.toMillis(SdkSettings(context).stopTrackingTimeout.toLong()),
            SdkSettings(context).accuracy.toFloat(),
            idleBlock = succeedBlock
        )
    }

    internal fun onParkingLocationReceived(it: Location) {
        LoggingUtils.write(context, tag, "PARKING LOCATION found: $it")
        parkingLocation = it
        setState(MovingState.STATE_CHECK_MOVING)
    }

    internal fun onMovingReceived() {
        LoggingUtils.write(context, tag, "START MOVING detected")
        // The state switches to STATE_CHECK_IDLE before tracking starts, so stopTrackIfRecording
        // already treats the trip as recording.
        setState(MovingState.STATE_CHECK_IDLE)
        queue.putUpdateTracker(true)
    }

    internal fun onIdleReceived(reason: String) {
        LoggingUtils.write(context, tag, "IDLE detected")
        setState(
            if (autoStartEnabled) MovingState.STATE_FIND_PARKING_LOCATION else MovingState.STATE_UNDEFINED
        )
        queue.putUpdateTracker(false, stopReason = reason)
    }

    /**
     * Unlike setEnable and forceStarted, this runs on the caller's thread without posting, and it
     * cancels all three requests whatever the state is.
     */
    fun quit(reason: String) {
        LoggingUtils.write(context, tag, "quit")
        parkingLocationSeeker.cancelRequest()
        movingReceiver.cancelRequest()
        idleDetector.cancelRequest()
        // This must come before the state reset, because stopTrackIfRecording decides from the
        // current state.
        stopTrackIfRecording(reason)
        // notify is false, so stateChangeBlock is not called during shutdown.
        setState(MovingState.STATE_UNDEFINED, false)
        isRunning = false
        HandlerUtils.quitLooper(looper)
    }

    /**
     * true forces STATE_CHECK_IDLE from any other state, and false leaves STATE_CHECK_IDLE for the
     * auto-start loop or STATE_UNDEFINED. This path sends no putUpdateTracker call.
     */
    fun forceStarted(forceStartTracker: Boolean) {
        LoggingUtils.write(context, tag, "forceStarted($forceStartTracker)")

        post {
            if (forceStartTracker) {
                if (state != MovingState.STATE_CHECK_IDLE) {
                    cancelCurrentState()
                    setState(MovingState.STATE_CHECK_IDLE)
                } else LoggingUtils.write(context, tag, "force start ignored, state=$state")

            } else {
                if (state == MovingState.STATE_CHECK_IDLE) {
                    cancelCurrentState()
                    val nextState = if (autoStartEnabled)
                        MovingState.STATE_FIND_PARKING_LOCATION else MovingState.STATE_UNDEFINED

                    setState(nextState)

                } else LoggingUtils.write(context, tag, "force stop ignored, state=$state")
            }
        }
    }

    /**
     * Only turning tracking on or off changes the state here. If tracking stays the same, only
     * autoStartEnabled is updated.
     */
    fun setEnable(enableTracking: Boolean, enableAutoStart: Boolean) {
        LoggingUtils.write(
            context,
            tag,
            "setEnable(enableTracking=$enableTracking, enableAutoStart=$enableAutoStart)"
        )
        post {
            autoStartEnabled = enableAutoStart
            if (enableTracking && !isRunning) {
                isRunning = true

                if (enableAutoStart) setState(
                    MovingState.STATE_FIND_PARKING_LOCATION
                )
                else setState(MovingState.STATE_UNDEFINED)

            } else if (!enableTracking && isRunning) {
                cancelCurrentState()
                // This is done before the state is reset to STATE_UNDEFINED, so a trip in progress
                // is stopped with the DisableSdk reason.
                stopTrackIfRecording(SdkHandlerQueue.StopReasons.DisableSdk.value)
                setState(MovingState.STATE_UNDEFINED)
                isRunning = false
            }
        }
    }

    /**
     * Cancels only the request of the current state. STATE_UNDEFINED has no request to cancel.
     */
    private fun cancelCurrentState() {
        when (state) {
            MovingState.STATE_FIND_PARKING_LOCATION -> parkingLocationSeeker.cancelRequest()
            MovingState.STATE_CHECK_MOVING -> movingReceiver.cancelRequest()
            MovingState.STATE_CHECK_IDLE -> idleDetector.cancelRequest()
            else -> {
            }
        }
    }

    // A trip is being recorded only while idle detection is active
    private fun stopTrackIfRecording(reason: String) {
        if (state == MovingState.STATE_CHECK_IDLE) {
            queue.putUpdateTracker(false, stopReason = reason)
        }
    }
}
