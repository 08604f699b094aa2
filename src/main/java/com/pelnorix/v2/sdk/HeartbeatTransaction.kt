/*
 * Copies each setting the heartbeat response carries into the SDK settings taken from the handler
 * queue. Every field the server left null is skipped, so its stored value stays as it was. It runs
 * as a BaseSettings.Transaction.
 */
package com.pelnorix.v2.sdk

import com.pelnorix.v2.sdk.model.database.dao.HeartbeatDao
import com.pelnorix.v2.sdk.model.prefs.BaseSettings
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse

/**
 * Stores the settings the server sent back on a heartbeat; the settings' change receivers then
 * start or stop what depends on them. Logging switched on sends the logs gathered so far.
 */
internal class HeartbeatTransaction(private val response: HeartbeatResponse,
                                    private val queue: SdkHandlerQueue,
                                    private val token: String,
                                    private val heartbeatDao: HeartbeatDao) : BaseSettings.Transaction {

    override fun execute() {
        val settings: SdkSettings = queue.sdkSettings
        response.trackingEnabled?.let { settings.setTrackingEnable(it) }
        response.rttEnabled?.let { settings.setRttEnabled(it) }
        response.rttDistanceMeters?.let { settings.setRttMinDistanceMeters(it) }
        response.rttFrequencySeconds?.let { settings.setRttFrequencySecs(it) }
        response.rttAccuracyMeters?.let { settings.setRttAccuracyMeters(it) }
        // The old logging flag is read before it is overwritten: only a switch from off to on
        // queues sending the logs, and setting the flag first would make that check always false.
        response.loggingEnabled?.let {
            if (it && !settings.isLoggingEnable) queue.putQueueSendLogs()
            settings.setLoggingEnable(it)
        }
    }
}
