/*
 * A new track starts in the RUNNING state with an Unknown stop reason and row id 0, which the put
 * resolver treats as not stored yet.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

/** A recorded track: its row id, the recorder's track id, state, start time and stop reason. */
class Track(trackId: Int, var startDate: Long) {
    var id: Int = 0
    var trackId: Long = trackId.toLong()
    var state: Int = TrackTable.STATE.RUNNING.value
    var stopReason: String = SdkHandlerQueue.StopReasons.Unknown.value

    override fun toString(): String = "Track(id=$id, trackId=$trackId, state=$state, startDate=$startDate, stopReason=$stopReason)"
}
