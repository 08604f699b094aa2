/*
 * Builds receivers that turn system broadcasts into callbacks. The Wi-Fi and GPS receivers record
 * their state at construction and call their block only when a later broadcast shows a change, so
 * repeated broadcasts with the same state stay silent. The charger receivers call their block on
 * every broadcast. The broadcasts each one sees depend on the filter the caller registers it with.
 */
package com.pelnorix.v2.sdk.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal object BroadcastUtils {

    fun getWifiReceiver(context: Context, enabledBlock: (wiFi: Boolean, mobile: Boolean) -> Unit): BroadcastReceiver =
            WifiBroadcastReceiver(context, enabledBlock)

    fun getGpsReceiver(context: Context, enabledBlock: (enabled: Boolean) -> Unit): BroadcastReceiver =
            GpsBroadcastReceiver(context, enabledBlock)

    /**
     * Receiver that gets actual when charging connected
     */
    fun getChargerConnectedReceiver(connectedBlock: () -> Unit): BroadcastReceiver =
            ChargerStateChangedReceiver(connectedBlock)
    /**
     * Builds the same receiver type as the connected variant. What separates the two is only the
     * filter used at registration.
     */
    fun getChargerDisconnectedReceiver(connectedBlock: () -> Unit): BroadcastReceiver =
            ChargerStateChangedReceiver(connectedBlock)

    private class WifiBroadcastReceiver(
            context: Context,
            val enabledBlock: (wiFi: Boolean, mobile: Boolean) -> Unit) : BroadcastReceiver() {

        // Baseline read at construction, so the state before registration counts as already known.
        var wifiEnabled = NetworkUtils.isWiFiEnabled(context)
        var mobileDataEnabled = NetworkUtils.isMobileDataEnable(context)

        override fun onReceive(context: Context, intent: Intent) {
            var dataChanged = false
            // Each reading is compared with the stored value, and only a difference updates it and
            // marks a change. For example, with stored (true, false), a broadcast reading (false,
            // false) calls the block once, and an identical next broadcast calls nothing.
            NetworkUtils.isWiFiEnabled(context)
                ?.let {
                    if (wifiEnabled != it) {
                        wifiEnabled = it
                        dataChanged = true
                    }
                }
            NetworkUtils.isMobileDataEnable(context)
                ?.let {
                    if (mobileDataEnabled != it) {
                        mobileDataEnabled = it
                        dataChanged = true
                    }
                }

            // The block always receives both current values, even if only one of them changed.
            if (dataChanged) {
                enabledBlock(wifiEnabled, mobileDataEnabled)
            }
        }

    }

    private class GpsBroadcastReceiver(
            context: Context,
            val enabledBlock: (enabled: Boolean) -> Unit) : BroadcastReceiver() {

        var gpsAvailable = LocationUtils.isGpsAvailable(context)

        override fun onReceive(context: Context, intent: Intent) {
            val isGpsAvailable = LocationUtils.isGpsAvailable(context)
            // For example, stored true and a reading of false update the state and call the block
            // with false.
            if (gpsAvailable != isGpsAvailable) {
                gpsAvailable = isGpsAvailable
                enabledBlock.invoke(gpsAvailable)
            }
        }

    }

    private class ChargerStateChangedReceiver(
            val connectedBlock: () -> Unit
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Runs for any delivered broadcast, without checking the action or extras.
            connectedBlock()
        }

    }
}
