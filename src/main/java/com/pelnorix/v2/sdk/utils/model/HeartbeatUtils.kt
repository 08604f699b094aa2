/*
 * Assembles a heartbeat request that describes device and SDK status, and converts it to and from
 * JSON with Gson. createHeartbeat gathers values from stored settings, the TrackingApi singleton,
 * and the battery, network, location and device helpers. Battery level and the Wi-Fi, GPS and
 * mobile-data flags are passed as constructor arguments; everything else goes into a list of
 * enum-keyed string parameters. toJson and toRequest use the same class, so a serialized heartbeat
 * can be rebuilt.
 */
package com.pelnorix.v2.sdk.utils.model

import android.content.Context

import com.google.gson.Gson
import com.pelnorix.android.tracking.utils.NetworkTools
import com.pelnorix.v2.sdk.utils.ContextUtils as Utils
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.HeartbeatParam
import com.pelnorix.v2.sdk.server.model.HeartbeatParamEnum
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.utils.BatteryUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DeviceUtils
import com.pelnorix.v2.sdk.utils.LocationUtils

internal object HeartbeatUtils {

    fun createHeartbeat(context: Context, sdkSettings: SdkSettings, reason: String): HeartbeatRequest {
        //device
        val advertisingId = sdkSettings.advertisingId
        val hasMockLocation = sdkSettings.isMockLocation

        //------- tracking
        val api = TrackingApi.getInstance()
        // Unsent tracks are counted only on an initialized API; otherwise the count is reported as
        // 0 without calling into the instance.
        val unsentTracks = if (api.isInitialized()) api.getUnsentTracks().size else 0

        //------ battery
        val batteryLevel = BatteryUtils.getBatteryLevelInPercentage(context)

        //------ network
        val wifiOn = NetworkTools.hasWifiConnection(context)
        val gpsOn = LocationUtils.isGpsEnabled(context)
        val mobileDataOn = NetworkTools.hasMobileDataConnection(context)
        val networkOn = LocationUtils.isNetworkEnabled(context)

        val deviceRooted = DeviceUtils.isDeviceRooted
        val appName = ContextUtils.getAppName(context, "unknown app")
        val appVersion = Utils.getAppVersion(context)
        // For example, name "App" and version "1.2" give "App, 1.2".
        val appNameVersion = String.format("%s, %s", appName, appVersion)

        //--------- location
        val location = LocationUtils.getLastKnownLocation(context)
        // Both coordinates are null when no last known location exists, and the parameter block
        // below then omits them.
        val latitude = location?.latitude
        val longitude = location?.longitude

        val deviceOsVersion = ContextUtils.getDeviceOSVersion()
        val deviceName = ContextUtils.getDeviceName()

        val paramList = mutableListOf<HeartbeatParam>()
        paramList.apply {
            // These local helpers live inside apply, so each addParam call appends to paramList.
            fun addParam(param: HeartbeatParamEnum, value: String) {
                add(HeartbeatParam(param, value))
            }

            // flags are sent as "1" / "0"
            fun Boolean.toIntString() = if (this) "1" else "0"

            addParam(HeartbeatParamEnum.NETWORK_PROVIDER_ENABLED, networkOn.toIntString())
            addParam(HeartbeatParamEnum.DEVICE_HAS_ROOTED, deviceRooted.toIntString())
            addParam(HeartbeatParamEnum.HAS_MOCK_LOCATION, hasMockLocation.toIntString())
            // Combines the two flags: "1" when the device is rooted or mock location is set. For
            // example, rooted false and mock true gives "1".
            addParam(HeartbeatParamEnum.JAIL_BROKEN, (deviceRooted || hasMockLocation).toIntString())
            addParam(HeartbeatParamEnum.SDK_VERSION, "2.0.48(148)")
            addParam(HeartbeatParamEnum.DEVICE_OS_VERSION, deviceOsVersion)
            addParam(HeartbeatParamEnum.DEVICE_MODEL, deviceName)
            addParam(HeartbeatParamEnum.APPLICATION, appNameVersion)
            addParam(HeartbeatParamEnum.BATTERY_CHARGE_STATE, BatteryUtils.getBatteryStatus(context))
            addParam(HeartbeatParamEnum.GPS_PERMISSION_GRANTED, ContextUtils.isLocationPermissionsGranted(context).toIntString())
            addParam(HeartbeatParamEnum.MOTION_ACTIVITY_AVAILABLE, DeviceUtils.hasAccelerometer(context).toIntString())
            addParam(HeartbeatParamEnum.GPS_AVAILABLE, DeviceUtils.hasGps(context).toIntString())
            addParam(HeartbeatParamEnum.DEVICE_ID, DeviceUtils.getDeviceId(context))
            addParam(HeartbeatParamEnum.TRACK_COUNT, "$unsentTracks")
            // Latitude and longitude are sent together or not at all.
            if (latitude != null && longitude != null) {
                addParam(HeartbeatParamEnum.LAST_KNOWN_LATITUDE, "$latitude")
                addParam(HeartbeatParamEnum.LAST_KNOWN_LONGITUDE, "$longitude")
            }
            // A null or empty advertising id leaves the parameter out rather than sending a blank
            // value.
            if (!advertisingId.isNullOrEmpty())
                addParam(HeartbeatParamEnum.ADVERTISING_ID, advertisingId)
            // The reason is appended last, after the optional parameters.
            addParam(HeartbeatParamEnum.REASON, reason)
        }

        return HeartbeatRequest(batteryLevel, wifiOn, gpsOn, mobileDataOn, 0, paramList)
    }

    fun toJson(heartbeatRequest: HeartbeatRequest): String {
        return Gson().toJson(heartbeatRequest, HeartbeatRequest::class.java)
    }

    fun toRequest(json: String): HeartbeatRequest {
        // Gson throws if the JSON is malformed.
        return Gson().fromJson(json, HeartbeatRequest::class.java)
    }

}
