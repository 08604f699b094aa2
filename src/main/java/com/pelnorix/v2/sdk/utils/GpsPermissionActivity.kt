/*
 * Checks the device's location settings against a high-accuracy request and, when they can be
 * fixed, shows the system resolution dialog, reporting the outcome to the caller through the
 * activity result. onCreate starts the check. The settings client answers through either a success
 * listener, which sets RESULT_OK and finishes, or a failure listener, which launches the dialog
 * with requestCode. The dialog's answer comes back in onActivityResult, matched by that same
 * requestCode, and ends the activity with OK or CANCELED.
 */
package com.pelnorix.v2.sdk.utils

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.pelnorix.android.tracking.R

class GpsPermissionActivity: Activity() {
    private val tag = GpsPermissionActivity::class.java.simpleName
    /**
     * Passed to startResolutionForResult and compared in onActivityResult to recognise the
     * dialog's result.
     */
    private var requestCode = 10004

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gps_permission)
        requestGpsPermissions()
    }

    private fun requestGpsPermissions() {
        // A 1000 ms interval and fastest interval with no minimum displacement describe frequent
        // high-accuracy updates. The request is only used to ask which settings are needed; no
        // locations are received here.
        val locationRequest = LocationRequest.create()?.apply {
            interval = 1000
            fastestInterval = 1000
            smallestDisplacement = 0f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest!!)
        val settingsClient = LocationServices.getSettingsClient(this)

        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                e.printStackTrace()
                // If sending the resolution intent fails, the activity finishes without setting a
                // result, so the caller receives RESULT_CANCELED.
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        LoggingUtils.write(this@GpsPermissionActivity, tag, "request gps permission dialog")
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        e.startResolutionForResult(this@GpsPermissionActivity, requestCode)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        finish()
                    }
                }
            }
        })

        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locationSettingsResponse: LocationSettingsResponse) {
                // All location settings are satisfied.
                val states = locationSettingsResponse.locationSettingsStates!!
                // The states are only logged here. Success alone sets RESULT_OK, whatever the
                // flags say.
                val log = "gpsPresent=${states.isGpsPresent}, " +
                            "gpsUsable=${states.isGpsUsable}, " +
                            "networkLocationPresent=${states.isNetworkLocationPresent}, " +
                            "networkLocationUsable=${states.isNetworkLocationUsable}"
                LoggingUtils.write(this@GpsPermissionActivity, tag, log)
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying this activity's own request code are handled.
        if (requestCode == this.requestCode) {
            // The dialog may return no data with states, for example when the user backs
            // out; that is treated as cancelled.
            val states = data?.let { LocationSettingsStates.fromIntent(it) }
            if (states == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            val log = "gpsPresent=${states.isGpsPresent}, " +
                        "gpsUsable=${states.isGpsUsable}, " +
                        "networkLocationPresent=${states.isNetworkLocationPresent}, " +
                        "networkLocationUsable=${states.isNetworkLocationUsable}"
            LoggingUtils.write(this, tag, log)
            // All four flags must be true for RESULT_OK. For example, usable GPS with unusable
            // network location gives RESULT_CANCELED.
            if (states.isGpsPresent && states.isGpsUsable && states.isNetworkLocationPresent && states.isNetworkLocationUsable) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
