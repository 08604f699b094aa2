package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

/**
 * The message here shadows Result.message; it is transient so only Result.message binds the key "Message".
 */
public class ForgotPasswordResult extends Result {

    @Json(name = "Message")
    transient String message;

    public ForgotPasswordResult(int code, String message) {
        super(code);
        this.message = message;
    }
}
