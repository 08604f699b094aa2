/*
 * Wraps Android location services: provider-enabled checks through LocationManager, a blocking
 * read of the fused provider's last known fix, straight-line distance between two coordinate
 * pairs, and builders for a fused LocationRequest and LocationCallback. The methods share no state
 * and can be called in any order. createFusedRequest and createLocationCallback only build
 * objects; a caller hands them to a FusedLocationProviderClient to start updates.
 */
package com.pelnorix.v2.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import java.util.concurrent.TimeUnit

object LocationUtils {

    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isNetworkEnabled(context: Context): Boolean {
        return (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Blocks the calling thread while it polls the last-location task up to 100 times with 10 ms
     * sleeps, so it waits roughly one second at most before giving up and returning null. Without
     * ACCESS_FINE_LOCATION it returns null at once.
     */
    fun getLastKnownLocation(context: Context): Location? {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                val lastLocation = FusedLocationProviderClient(context).lastLocation
                for (i in 0..99) {
                    if (lastLocation.isComplete || lastLocation.isSuccessful) {
                        // Any exception raised while reading the task, including from result, is
                        // caught below and turns into a null return.
                        return lastLocation.result
                    } else if (lastLocation.isCanceled) {
                        return null
                    } else {
                        Thread.sleep(10L)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun defineDistance(oldLocation: Location, newLocation: Location): Double {
        return defineDistance(oldLocation.latitude, oldLocation.longitude, newLocation.latitude, newLocation.longitude)
    }

    /**
     * returns distance in meters
     */
    fun defineDistance(x: Double, y: Double, x2: Double, y2: Double): Double {
        // If any coordinate is exactly 0.0 the distance is 0.0. For example (0.0, 30.5) to (50.1,
        // 30.6) yields 0.0, not the real gap.
        return if (x != 0.0 && y != 0.0 && x2 != 0.0 && y2 != 0.0) {
            // The provider string only labels the Location objects; distanceTo works from latitude
            // and longitude alone.
            val locationA = Location("gps")
            val locationB = Location("gps")
            locationA.latitude = x
            locationA.longitude = y
            locationB.latitude = x2
            locationB.longitude = y2
            // distanceTo gives meters as a Float, which is widened here.
            return locationA.distanceTo(locationB).toDouble()
        } else {
            0.0
        }
    }

    /**
     * Interval arguments are in seconds and become milliseconds, so intervalSec 5 gives 5000 ms.
     * smallestDisplacement is in meters.
     */
    fun createFusedRequest(priority: Int, intervalSec: Long, fastestIntervalSec: Long, smallestDisplacement: Float): LocationRequest {
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = priority
        mLocationRequest.expirationTime
        mLocationRequest.interval = TimeUnit.SECONDS.toMillis(intervalSec)
        mLocationRequest.fastestInterval = TimeUnit.SECONDS.toMillis(fastestIntervalSec)
        mLocationRequest.smallestDisplacement = smallestDisplacement
        return mLocationRequest
    }

    /**
     * Gives the same answer as isGpsEnabled.
     */
    fun isGpsAvailable(context: Context) = (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun createLocationCallback(function: ((Location) -> Unit)): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result or a null lastLocation is skipped. Only the newest fix of each
                // batch reaches function; earlier fixes in the same batch are dropped.
                locationResult?.lastLocation?.let { function(it) }
            }
        }
    }
}
