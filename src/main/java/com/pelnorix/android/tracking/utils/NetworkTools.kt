/*
 * Checks the type of the active network through ConnectivityManager's NetworkInfo. Both public
 * checks share one lookup, and each returns false when there is no active network or it is not yet
 * connected.
 */
package com.pelnorix.android.tracking.utils

import android.content.Context
import android.net.ConnectivityManager

/** Which kind of network the device is connected through. */
object NetworkTools {

    fun hasWifiConnection(context: Context): Boolean = isConnected(context, ConnectivityManager.TYPE_WIFI)

    fun hasMobileDataConnection(context: Context): Boolean = isConnected(context, ConnectivityManager.TYPE_MOBILE)

    @Suppress("DEPRECATION")
    private fun isConnected(context: Context, type: Int): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected && info.type == type
    }
}
