/*
 * Bundles an OutputModel with its tick time in seconds and two sensor vector events, and strips a
 * VectorEvent down to a Vector.
 */
package com.pelnorix.v2.sdk.model.track

import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.Vector
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent

/** An output model with the local tick time and the sensor vectors it was computed from. */
class ExtendedOutputModel(val tickTimestampInSec: Long, val outputModel: OutputModel, val accVe: VectorEvent, val gyroVe: VectorEvent)

object VectorAdapter {
    /**
     * Only x, y and z carry over.
     */
    fun toVector(event: VectorEvent): Vector = Vector(event.x, event.y, event.z)
}
