/*
 * Reads the sticky battery-changed broadcast to report the charge as a percentage and the charging
 * status as a label. Passing a null receiver fetches the last sticky intent without subscribing to
 * updates.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryUtils {

    /**
     * Return current battery charge level
     */
    fun getBatteryLevelInPercentage(context: Context): Int {
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return batteryIntent?.let { intent ->
            val scale = intent.getIntExtra("scale", -1)
            // The percentage is level times 100 divided by scale. For example, level 45 of scale
            // 50 gives 4500 / 50 = 90. When no intent is available, the result is -1.
            val level = intent.getIntExtra("level", -1)
            ((level * 100).toFloat() / scale).toInt()
        } ?: -1
    }

    /**
     * Return current battery charge status
     */
    fun getBatteryStatus(context: Context): String {
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        return batteryIntent?.let { intent ->
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // Discharging, not charging and a missing status (-1) all map to "Unplugged".
            // "Unknown" is returned only when there is no sticky intent.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                "Charging"
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                "Full"
            } else {
                "Unplugged"
            }
        } ?: "Unknown"
    }

}
