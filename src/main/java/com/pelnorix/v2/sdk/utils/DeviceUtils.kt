/*
 * Answers device questions from the platform on every call, caching nothing: root hints,
 * accelerometer and GPS features, and the Android ID.
 */
package com.pelnorix.v2.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.io.File

object DeviceUtils {

    /** A build signed with test keys, or an su binary on one of the usual paths. */
    val isDeviceRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true ||
                listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }

    fun hasAccelerometer(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)

    fun hasGps(context: Context): Boolean =
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)

    /**
     * A null Android ID comes back as an empty string; on Android 8 and newer the value differs
     * per app signing key and user.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
