/*
 * A thin facade over Rules. proceed turns one input model into an output model, and createSample
 * combines output models with accelerometer and gyroscope vectors into a TrackSample.
 */
package com.pelnorix.v2.sdk.services.main.tracking.trackrecorder

import com.pelnorix.android.tracking.base.interactors.Rules
import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.model.database.models.TrackSample

object TrackDataProcessor {

    fun proceed(inputModel: InputModel, withSensors: Boolean): OutputModel {
        return Rules.work(inputModel, withSensors)
    }

    fun createSample(outputModels: List<OutputModel>, fullSensors: Boolean, aV: VectorEvent, gV: VectorEvent): TrackSample {
        return Rules.doSample(outputModels, fullSensors, aV, gV)
    }
}
