/*
 * Moshi response to a login, carrying an auth key, a virtual device token, a second auth key and
 * the OTP flag. IsOtp is kept as a string, so callers compare its text rather than reading a
 * boolean; note that the constructor takes code last.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class LoginResult extends Result {

    @Json(name = "AuthKey")
    public String authKey;

    @Json(name = "VirtualDeviceToken")
    public String virtualDeviceToken;

    @Json(name = "SHCAuthKey")
    public String SHCAuthKey;

    @Json(name = "IsOtp")
    public String isOtp;

    public LoginResult(String authKey, String virtualDeviceToken, String shcAuthKey, String isOtp, int code) {
        super(code);
        this.authKey = authKey;
        this.virtualDeviceToken = virtualDeviceToken;
        this.SHCAuthKey = shcAuthKey;
        this.isOtp = isOtp;
    }
}
