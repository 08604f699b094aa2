/*
 * Moshi model of a server error with Code and Message; inside this package the simple name Error
 * means this class, not java.lang.Error.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class Error {
    @Json(name = "Code")
    public int code;

    @Json(name = "Message")
    public String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
