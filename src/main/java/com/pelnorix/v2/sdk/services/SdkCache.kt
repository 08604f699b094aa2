/*
 * Holds one process-wide moving state; setMovingState is its only writer besides clearCache, which
 * puts it back to STATE_UNDEFINED.
 */
package com.pelnorix.v2.sdk.services

/** What the SDK service is doing now, for its notification. */
object SdkCache {

    enum class MovingState {
        STATE_UNDEFINED, STATE_FIND_PARKING_LOCATION, STATE_CHECK_MOVING, STATE_CHECK_IDLE
    }

    var movingState = MovingState.STATE_UNDEFINED
        private set

    fun setMovingState(state: MovingState) {
        movingState = state
    }

    fun clearCache() {
        movingState = MovingState.STATE_UNDEFINED
    }
}
