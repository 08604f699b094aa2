/*
 * Moshi body carrying the email address for a forgotten-password request.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.squareup.moshi.Json;

public class ForgotRequest {

    @Json(name = "Email")
    public String email;

    public ForgotRequest(String email) {
        this.email = email;
    }

}
