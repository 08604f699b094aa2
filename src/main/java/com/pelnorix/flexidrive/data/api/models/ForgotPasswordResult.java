package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

/**
 * The message here shadows Result.message with the same key "Message".
 */
public class ForgotPasswordResult extends Result {

    @Json(name = "Message")
    String message;

    public ForgotPasswordResult(int code, String message) {
        super(code);
        this.message = message;
    }
}
