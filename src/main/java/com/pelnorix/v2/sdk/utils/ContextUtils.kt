/*
 * Wraps Android Context calls used by the SDK: starting, stopping and checking services, reading
 * permission, package and device details, and registering system, local and charger broadcast
 * receivers. Service starts use startForegroundService from API 26, so a service started that way
 * has to call startForeground, which this object also wraps. Charger receivers go through
 * registerReceiver, which delegates to registerNotExportedReceiver and prints failures instead of
 * throwing. The Wi-Fi and GPS receivers call context.registerReceiver directly. Every register
 * method returns its receiver, built by BroadcastUtils, so the caller can later pass it to
 * unregisterReceivers or unregisterLocalReceiver.
 */
package com.pelnorix.v2.sdk.utils

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.Locale

object ContextUtils {
    /**
     * Simple class name, passed as the tag to LoggingUtils.write.
     */
    val tag = ContextUtils::class.java.simpleName

    /**
     * From API 26 the intent is started as a foreground service, so the service it names must call
     * startForeground soon after it starts. Older versions use a plain start. The call is logged
     * first.
     */
    fun startServiceByIntent(context: Context, intent: Intent) {
        LoggingUtils.write(context, tag, "startServiceByIntent")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Same version split as startServiceByIntent, but with an explicit intent built from
     * serviceClass and no logging.
     */
    fun startService(context: Context, serviceClass: Class<*>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(Intent(context, serviceClass)) else context.startService(
            Intent(context, serviceClass)
        )
    }

    fun stopService(context: Context, serviceClass: Class<*>) {
        LoggingUtils.write(context, tag, "stopService")
        context.stopService(Intent(context, serviceClass))
    }

    fun startForeground(service: Service, notificationId: Int, notification: Notification) {
        service.startForeground(notificationId,notification)
    }

    /**
     * True removes the notification as it leaves the foreground state, and false keeps it shown.
     * The suppression covers the boolean overload.
     */
    fun stopForeground(service: Service, value: Boolean) {
        @Suppress("DEPRECATION")
        service.stopForeground(value)
    }

    /**
     * Compares serviceClass.name with the component class name of each running service and returns
     * true on the first match. Only the class name is compared, not the package. Integer.MAX_VALUE
     * asks for the whole list.
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when both fine and coarse location are granted. Either one alone gives
     * false.
     */
    fun isLocationPermissionsGranted(context: Context): Boolean {
        val isPermissionFineGranted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val isPermissionCoarseGranted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        return isPermissionFineGranted && isPermissionCoarseGranted
    }

    fun getAppVersion(context: Context): String {
        return try {
            "${context.packageManager.getPackageInfo(context.packageName, 0).versionName}.${context.packageManager.getPackageInfo(context.packageName, 0).versionCode}"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Starts from default and replaces it with the package name once the application info can be
     * read. A NameNotFoundException leaves applicationInfo null, so default is returned.
     */
    fun getAppName(context: Context, default: String): String {
        var appName: String = default
        val ctx = context.applicationContext
        var applicationInfo: ApplicationInfo? = null
        val packageManager = ctx.packageManager
        try {
            applicationInfo = packageManager.getApplicationInfo(ctx.packageName, 0)

        } catch (ignored: PackageManager.NameNotFoundException) {

        }

        if (applicationInfo != null) {
            appName = ctx.packageName
        }
        return appName
    }

    /**
     * Capitalises the first character using the default locale. When MODEL already starts with
     * MANUFACTURER (case-sensitive), only the model is used. For example, manufacturer "acme" with
     * model "X1" gives "Acme X1", and model "acme X1" also gives "Acme X1".
     */
    fun getDeviceName(): String {
        val formatDeviceName: (s: String) -> String = { s -> s.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()) else it.toString() } }
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL
        return if (model.startsWith(manufacturer)) {
            formatDeviceName(model)
        } else {
            formatDeviceName(manufacturer) + " " + model
        }
    }

    /**
     * Scans the constants of Build.VERSION_CODES by reflection and appends the name of each one
     * whose value equals SDK_INT. For example, release "13" on SDK 33 gives "OS: android : 13 :
     * TIRAMISU : sdk = 33". If nothing matches, "UNDEFINE" is appended right after the release
     * text.
     */
    fun getDeviceOSVersion(): String {
        val osVersion = "OS: android : ${android.os.Build.VERSION.RELEASE}"
        var isFound = false
        val sb = StringBuilder()

        sb.append(osVersion)

        try {
            val fields = Build.VERSION_CODES::class.java.fields
            for (field in fields) {
                val fieldName = field.name
                var fieldValue = -1

                try {
                    // The fields are static, so the receiver object is ignored. A field that can't
                    // be read as an int keeps -1, which never equals SDK_INT.
                    fieldValue = field.getInt(Any())
                } catch (e: IllegalArgumentException) {
                    // Ignore
                } catch (e: IllegalAccessException) {
                    // Ignore
                } catch (e: NullPointerException) {
                    // Ignore
                }
                if (fieldValue == android.os.Build.VERSION.SDK_INT) {
                    isFound = true
                    sb.append(" : ").append(fieldName)
                            .append(" : ")
                            .append("sdk = ").append(fieldValue)
                }
            }
        } catch (ignored: Throwable) {}

        return if (isFound) sb.toString() else sb.append("UNDEFINE").toString()
    }

    /**
     * The filter is for CONNECTIVITY_ACTION. A registration failure is printed and the receiver is
     * still returned; unregistering it later would throw, and unregisterReceivers catches that.
     */
    fun registerWifiChangeReceiver(context: Context, enabledBlock: (Boolean, Boolean) -> Unit): BroadcastReceiver {
        val wifiReceiver = BroadcastUtils.getWifiReceiver(context, enabledBlock)
        val intentFilter =  IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        try {
            context.registerReceiver(wifiReceiver, intentFilter)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return wifiReceiver
    }

    /**
     * Same pattern for PROVIDERS_CHANGED_ACTION, which fires when location providers are switched
     * on or off.
     */
    fun registerGpsChangeReceiver(context: Context, enabledBlock: (Boolean) -> Unit): BroadcastReceiver {
        val gpsReceiver = BroadcastUtils.getGpsReceiver(context, enabledBlock)
        val intentFilter =  IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        try {
            context.registerReceiver(gpsReceiver, intentFilter)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return gpsReceiver
    }

    /**
     * Goes through registerReceiver, so from API 33 the receiver is not exported.
     * ACTION_POWER_CONNECTED is a system broadcast and still arrives.
     */
    fun registerChargerConnectedReceiver(context: Context, block: () -> Unit): BroadcastReceiver {
        val chargerConnectedReceiver = BroadcastUtils.getChargerConnectedReceiver(block)
        registerReceiver(context, chargerConnectedReceiver, IntentFilter(Intent.ACTION_POWER_CONNECTED))
        return chargerConnectedReceiver
    }

    fun registerChargerDisconnectedReceiver(context: Context, block: () -> Unit): BroadcastReceiver {
        val chargerDisconnectedReceiver = BroadcastUtils.getChargerDisconnectedReceiver(block)
        registerReceiver(context, chargerDisconnectedReceiver, IntentFilter(Intent.ACTION_POWER_DISCONNECTED))
        return chargerDisconnectedReceiver
    }

    /**
     * Each receiver is unregistered on its own. One that was never registered or was already
     * removed throws; the exception is printed and the remaining receivers are still handled.
     */
    fun unregisterReceivers(context: Context, vararg receivers: BroadcastReceiver) {
        receivers.forEach { try {
            context.unregisterReceiver(it)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        }
    }

    /**
     * Returns one pair per requested permission, in the same order, each holding whether that
     * permission is granted. The array type is nullable, but every slot is filled, and no
     * arguments give an empty array.
     */
    fun checkPermissions(context: Context,vararg permissionsStr: String): Array<Pair<String, Boolean>?> {
        val result = arrayOfNulls<Pair<String, Boolean>>(permissionsStr.size)
        for (i in result.indices) {
            val r = ContextCompat.checkSelfPermission(context, permissionsStr[i]) == PackageManager.PERMISSION_GRANTED
            result[i] = Pair(permissionsStr[i], r)
        }
        return result
    }

    /**
     * Delivers synchronously: receivers registered through registerLocalReceiver run on the
     * calling thread before this returns.
     */
    fun sendLocalBroadcast(context: Context, intent: Intent) {
        val manager = LocalBroadcastManager.getInstance(context)
        manager.sendBroadcastSync(intent)
    }

    /**
     * Passes no handler, so delivery is on the main thread. A failure is printed rather than
     * thrown, so the caller can't tell whether registration succeeded.
     */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        try {
            registerNotExportedReceiver(context, receiver, intentFilter)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * From API 33 the receiver is registered as not exported, which system broadcasts still reach;
     * from API 34 one for the app's own actions throws without such a flag. A null handler
     * delivers on the main thread.
     */
    fun registerNotExportedReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter, handler: Handler? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, null, handler, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, intentFilter, null, handler)
        }
    }

    /**
     * Local receivers only see intents sent through LocalBroadcastManager, such as those from
     * sendLocalBroadcast. They must be removed with unregisterLocalReceiver.
     */
    fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
    }

    fun unregisterLocalReceiver(context: Context, receiver: BroadcastReceiver) {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun createPendingIntent(context: Context, zClass: Class<*>): PendingIntent {
        // Request code 0 with only the immutable flag means every call for the same class returns
        // the same PendingIntent. From API 31 getBroadcast throws without a mutability flag.
        return PendingIntent.getBroadcast(context, 0, Intent(context, zClass), PendingIntent.FLAG_IMMUTABLE)
    }

    fun createPendingIntentWithAction(context: Context, action: String): PendingIntent {
        // Same request code and flags as createPendingIntent; PendingIntents differing only by
        // action remain distinct. The package keeps the broadcast within the app.
        return PendingIntent.getBroadcast(context, 0, Intent(action).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
    }
}
