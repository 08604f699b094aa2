/*
 * Request codes passed with runtime permission requests, so the result callback can tell which
 * request answered; all four differ.
 */
package com.pelnorix.v2.sdk.utils.permissions

object PermissionsCodes {
    const val REQUEST_CODE_ASK_STORAGE_PERMISSIONS = 10001
    const val REQUEST_CODE_ASK_LOCATION_PERMISSIONS = 10002
    const val REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS = 10003
    const val REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR = 10004
}
