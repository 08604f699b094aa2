/*
 * Carries the keys and flag returned by login, copied one to one from a LoginResult with no null
 * handling or validation. All four fields are public and mutable, and isOtp stays a String rather
 * than being parsed to a boolean.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.LoginResult;

import java.io.Serializable;

public class LoginAuthData implements Serializable {
    public String authKey;
    public String virtualDeviceToken;
    public String SHCAuthKey;
    public String isOtp;

    public LoginAuthData(String authKey, String virtualDeviceToken, String SHCAuthKey, String isOtp) {
        this.authKey = authKey;
        this.virtualDeviceToken = virtualDeviceToken;
        this.SHCAuthKey = SHCAuthKey;
        this.isOtp = isOtp;
    }

    public static LoginAuthData from(LoginResult data) {
        return new LoginAuthData(
                data.authKey,
                data.virtualDeviceToken,
                data.SHCAuthKey,
                data.isOtp);
    }
}
