/*
 * Moshi request body carrying the current and new password under the "OldPassword" and
 * "NewPassword" JSON keys; both fields are public and mutable.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.squareup.moshi.Json;

public class ChangePassRequest {

    @Json(name = "OldPassword")
    public String oldPassword;

    @Json(name = "NewPassword")
    public String newPassword;

    public ChangePassRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

}
