/*
 * Holds the login credentials and platform string; Moshi writes the fields under the capitalized
 * JSON names UserName, Password and Platform.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.squareup.moshi.Json;

public class LoginRequest {

    @Json(name = "UserName")
    public String username;

    @Json(name = "Password")
    public String password;

    @Json(name = "Platform")
    public String platform;

    public LoginRequest(String username, String password, String platform) {
        this.username = username;
        this.password = password;
        this.platform = platform;
    }
}
