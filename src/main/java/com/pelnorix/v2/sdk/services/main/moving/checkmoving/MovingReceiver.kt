/*
 * Waits for an ActivityDetector or a GeofenceDetector, both set up around the parking location, to
 * report that the car started moving, then calls the supplied block. requestReceiver creates and
 * registers both detectors. Whichever reports first triggers onStartMoving, which cancels both
 * before invoking the block. The isRegistered check in each callback drops a later report from the
 * other detector.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkmoving

import android.content.Context
import android.location.Location
import android.os.Looper
import com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors.ActivityDetector
import com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors.GeofenceDetector
import com.pelnorix.v2.sdk.utils.LoggingUtils

/*
* Class will receive any messages about car movements:
* - geofence which is started to move out of parking position point.
* - activity detector which detects the start of moving
*
*This checks  happen if MovingReceiver#requestReceiver() is started
*/
class MovingReceiver(val context: Context) {

    private val tag = MovingReceiver::class.java.simpleName
    var isRegistered = false
        private set(value) {
            field = value
        }
    /**
     * Replaced on each accepted requestReceiver call and invoked only from onStartMoving.
     */
    private lateinit var succeedBlock: (() -> Unit)
    private lateinit var activityDetector: ActivityDetector
    private lateinit var geofenceDetector: GeofenceDetector

    fun requestReceiver(
        looper: Looper,
        parkingRadius: Int,
        stillThreshold: Int,
        parkingLocation: Location,
        resultBlock: (() -> Unit)
    ) {
        // Repeat calls while registered are logged and ignored, keeping the first detectors and
        // block.
        if (!isRegistered) {
            LoggingUtils.write(context, tag, "requestReceiver")
            this.succeedBlock = resultBlock

            activityDetector = ActivityDetector(context, looper)
            activityDetector.requestStartMoving(
                parkingLocation,
                parkingRadius,
                stillThreshold
            ) {
                // Drops a report arriving after the other detector already fired or after
                // cancelRequest.
                if (isRegistered)
                    onStartMoving()
            }

            geofenceDetector = GeofenceDetector(context, looper)
            geofenceDetector.registerRequest(
                parkingLocation,
                parkingRadius.toFloat(),
                "sdkGeofence"
            ) {
                if (isRegistered)
                    onStartMoving()
            }
            // Set only after both detectors are registered, so a callback run synchronously inside
            // either register call would see false and be dropped.
            isRegistered = true
        } else {
            LoggingUtils.write(context, tag, "requestReceiver ignored, isRegistered=$isRegistered")
        }
    }

    fun cancelRequest() {
        if (isRegistered) {
            LoggingUtils.write(context, tag, "cancelRequest")
            activityDetector.cancelRequest()
            geofenceDetector.cancelRequest()
            isRegistered = false
        } else {
            LoggingUtils.write(context, tag, "cancelRequest ignored, isRegistered=$isRegistered")
        }
    }

    private fun onStartMoving() {
        LoggingUtils.write(context, tag, "On start moving")
        // Cancelling first stops both detectors and clears isRegistered, so the block can register
        // a new receiver.
        cancelRequest()
        succeedBlock.invoke()
    }
}
