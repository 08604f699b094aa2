/*
 * Reports when the device leaves a circular region. registerRequest stores the caller's block,
 * registers a receiver for the geofence action and adds one exit-only geofence that targets the
 * shared PendingIntent. The first error-free broadcast then cancels everything and runs the block.
 * The class is itself a Handler on the given looper, which the add-failure path uses to run
 * cancelRequest. isRegistered gates both calls, so one region is watched at a time and
 * cancelRequest must run before another registerRequest is accepted.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils

class GeofenceDetector(val context: Context, looper: Looper) : Handler(looper) {
    private val tag = this::class.java.simpleName

    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    private val geofenceAction = "ACTION.GEOFENCE_EXIT"
    val geofencePendingIntent: PendingIntent by lazy {
        // Request code 0 with FLAG_UPDATE_CURRENT means every instance sharing this context reuses
        // the same PendingIntent. It stays mutable for the geofencing event and goes to this app
        // only.
        PendingIntent.getBroadcast(context, 0, Intent(geofenceAction).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    private lateinit var receiver: BroadcastReceiver

    private lateinit var exitBlock: () -> Unit

    var isRegistered = false
        private set

    private var task: Task<Void>? = null

    /**
     * The region is centred on the given location with the given radius, and NEVER_EXPIRE keeps it
     * until removeGeofences in cancelRequest.
     */
    private fun buildGeofence(location: Location, radius: Float, geofenceRequestId: String): Geofence {
        val geofence = Geofence.Builder()
            .setRequestId(geofenceRequestId)
            .setCircularRegion(
                location.latitude,
                location.longitude,
                radius
            ).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()

        return geofence
    }

    private fun buildGeofencingRequest(geofence: Geofence): GeofencingRequest {
        val request = GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER).addGeofences(listOf(geofence)).build()

        return request
    }

    /**
     * Ignored while a region is registered. The receiver is in place before addGeofences is
     * called.
     */
    fun registerRequest(location: Location, radius: Float, geofenceRequestId: String, exitBlock: () -> Unit) {
        if (isRegistered) {
            LoggingUtils.write(context, tag, "registerRequest ignored, isRegistered=$isRegistered")
            return
        }

        LoggingUtils.write(context, tag, "registerRequest, radius=$radius, location=$location, ")

        this.exitBlock = exitBlock

        receiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val event = GeofencingEvent.fromIntent(intent)
                // A null event also passes this check, because null == true is false.
                if (event?.hasError() == true) {
                    LoggingUtils.write(context, tag, "geofence error, code=${event.errorCode}")
                    return
                }
                onGeofenceExit()
            }
        }

        // Any broadcast with this action that carries no geofence error counts as an exit.
        ContextUtils.registerNotExportedReceiver(context, receiver, IntentFilter(geofenceAction), this)

        val request = buildGeofencingRequest(buildGeofence(location, radius, geofenceRequestId))
        task = geofencingClient.addGeofences(request, geofencePendingIntent).addOnSuccessListener {
                Log.d("Geofence", "added successfully")
            }.addOnFailureListener {
                Log.e("Geofence", "adding failed", it)
                // Posting runs the cleanup on this handler's looper instead of inside the task
                // listener.
                post { cancelRequest() }
            }

        // Set even before adding the geofence finishes. A failure is logged and cancels the
        // request on this handler's thread.
        isRegistered = true
    }

    /**
     * cancelRequest runs before exitBlock, so isRegistered is already false and the block may call
     * registerRequest again. Without a new registration, a second broadcast is only logged.
     */
    private fun onGeofenceExit() {
        if (isRegistered) {
            LoggingUtils.write(context, tag, "Geofence found!")
            cancelRequest()
            exitBlock.invoke()
        }
        else {
            LoggingUtils.write(context, tag, "onGeofenceExit ignored, isRegistered=$isRegistered")
        }
    }

    /**
     * removeGeofences by PendingIntent removes every geofence added with it, including those from
     * other instances that share the same context and request code.
     */
    fun cancelRequest() {
        if (isRegistered) {
            ContextUtils.unregisterReceivers(context, receiver)
            geofencingClient.removeGeofences(geofencePendingIntent)
            isRegistered = false
        }
    }
}
