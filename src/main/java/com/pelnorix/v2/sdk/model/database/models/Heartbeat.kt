/*
 * Row models for queued heartbeats and last known points; a null id is a row not stored yet, so
 * inserts leave its id out.
 */
package com.pelnorix.v2.sdk.model.database.models

/** A heartbeat waiting to be sent, as JSON. */
class Heartbeat(val id: Long? = null, val json: String)

/** One of the last points of a track, kept to be sent with the next track. */
class LastKnownPoint(val id: Long? = null, val trackDbId: Int, lat: Double, lon: Double, val accuracy: Float, date: String, type: String) {
    val latitude = lat
    val longitude = lon
    val pointDate = date
    val pointOrigin = type
}
