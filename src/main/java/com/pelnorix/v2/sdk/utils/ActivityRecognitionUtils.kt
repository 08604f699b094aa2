/*
 * Subscribes to Google Play services activity recognition and turns its broadcasts into a map from
 * activity type to confidence. registerRecognition requests updates that arrive as a broadcast
 * with a private action scoped to this app's package. It also registers a non-exported receiver on
 * the caller's looper, which parses each broadcast and hands the map to the caller's block.
 * unregisterRecognition undoes both steps: it removes the receiver, then rebuilds the identical
 * pending intent so the update request is cancelled.
 */
package com.pelnorix.v2.sdk.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

/**
 * Class to work with Google Activity Recognition
 */

object ActivityRecognitionUtils {

    /**
     * Used both in the requested intent and in the receiver's filter, so the two must match for
     * updates to be delivered.
     */
    private const val action = "ACTION_ACTIVITY_UPDATES_DATA"
    /**
     * Identifies the pending intent. unregisterRecognition relies on the same value to find and
     * cancel it.
     */
    private const val activityUpdatesRequestCode = 1001

    fun registerRecognition(context: Context,
                            client: ActivityRecognitionClient,
                            looper: Looper,
                            updatesBlock: (Map<Int, Int>) -> Unit): Pair<Task<Void>, BroadcastReceiver> {
        val updatesTask = createUpdatesRequest(context, client)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                parseActivityUpdates(intent)?.let { updatesBlock(it) }
            }
        }
        // Because of Handler(looper), onReceive, and therefore updatesBlock, runs on that looper's
        // thread.
        ContextUtils.registerNotExportedReceiver(context, receiver, IntentFilter(action), Handler(looper))

        // The caller keeps the receiver for unregisterRecognition and can watch the task for the
        // request's outcome.
        return updatesTask to receiver
    }

    private fun createUpdatesRequest(context: Context, client: ActivityRecognitionClient): Task<Void> {
        val intent = Intent(action).setPackage(context.packageName)
        // FLAG_MUTABLE lets Play services add the result extras. FLAG_UPDATE_CURRENT reuses an
        // existing pending intent with this request code.
        val pendingIntent = PendingIntent.getBroadcast(context, activityUpdatesRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // An interval of 0 asks for updates as often as the service delivers them. The attached
        // listeners do nothing.
        return client.requestActivityUpdates(0, pendingIntent).apply {
            addOnSuccessListener(OnSuccessListener<Void> { })
            addOnFailureListener(OnFailureListener { })
        }
    }

    private fun registerTransitions(): List<ActivityTransition> {
        val transitions = mutableListOf<ActivityTransition>()

        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_BICYCLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.ON_FOOT)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        transitions.add(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build())

        return transitions
    }

    /**
     * Returns null when the intent has no recognition result, and the receiver then skips the
     * callback. Otherwise it maps each of the seven listed types found in the result to its
     * confidence. For example, STILL 80 and ON_FOOT 15 give {STILL=80, ON_FOOT=15}.
     */
    private fun parseActivityUpdates(intent: Intent): Map<Int, Int>? {
        if (ActivityRecognitionResult.hasResult(intent)) {
            val result = ActivityRecognitionResult.extractResult(intent)
            val detectedActivities = result.probableActivities as ArrayList<DetectedActivity>
            detectedActivities.forEach {
                Log.d("", "${it.type}, ${it.confidence}")
            }
            val activitiesMap = HashMap<Int, Int>()
            val activityTypes = intArrayOf(
                DetectedActivity.ON_BICYCLE,
                DetectedActivity.ON_FOOT,
                DetectedActivity.RUNNING,
                DetectedActivity.STILL,
                DetectedActivity.TILTING,
                DetectedActivity.WALKING,
                DetectedActivity.IN_VEHICLE
            )
            // find keeps the first entry for each type. Types outside this list never reach the
            // map.
            activityTypes.forEach { type ->
                detectedActivities
                    .find { it.type == type }
                    ?.let { activitiesMap[type] = it.confidence }
            }
            return activitiesMap
        }
        return null
    }

    fun unregisterRecognition(context: Context, receiver: BroadcastReceiver) {
        ContextUtils.unregisterReceivers(context, receiver)
        // Same action, package and request code as in createUpdatesRequest, so getBroadcast yields
        // a pending intent equal to the registered one.
        val intent = Intent(action).setPackage(context.packageName)
        val pendingIntent = PendingIntent.getBroadcast(context, activityUpdatesRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // Uses a fresh client obtained from the context. The returned task is not observed.
        ActivityRecognition.getClient(context).removeActivityUpdates(pendingIntent)
    }

}
