/*
 * Reports connectivity from the platform's managers, read fresh on each call.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.pelnorix.android.tracking.utils.NetworkTools

object NetworkUtils {

    /**
     * No active network gives false.
     */
    fun hasNetworkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * True when the Wi-Fi radio is on, whether or not it is connected; the application context
     * keeps WifiManager from holding an activity.
     */
    fun isWiFiEnabled(context: Context): Boolean =
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled

    fun isMobileDataEnable(context: Context): Boolean = NetworkTools.hasMobileDataConnection(context)
}
