/*
 * Gson body describing the device by its unique id, name and OS version, mapped to "MobileUid",
 * "MobileName" and "OsVersion"; values are stored as given, without checks.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {

    @SerializedName("MobileUid")
    private String mobileUid;

    @SerializedName("MobileName")
    private String mobileName;

    @SerializedName("OsVersion")
    private String osVersion;

    public DeviceInfoRequest(String mobileUid, String mobileName, String osVersion) {
        this.mobileUid = mobileUid;
        this.mobileName = mobileName;
        this.osVersion = osVersion;
    }

}
