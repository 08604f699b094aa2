/*
 * Thin wrappers that let app code ask the SDK's NetworkUtils whether a network connection exists
 * and whether Wi-Fi is switched on.
 */
package com.pelnorix.flexidrive.utils;

import android.content.Context;

import com.pelnorix.v2.sdk.utils.NetworkUtils;

/**
 * Whether the device is online, and whether its Wi-Fi is on.
 */
public final class NetworkTools {

    private NetworkTools() {
    }

    public static boolean hasConnection(Context context) {
        return NetworkUtils.INSTANCE.hasNetworkConnection(context);
    }

    public static boolean wifiHasEnabled(Context context) {
        return NetworkUtils.INSTANCE.isWiFiEnabled(context);
    }
}
