/*
 * Base of the response models here, binding Message and Code under both Gson and Moshi annotations
 * so these two fields decode with either library.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

public class Result {
    @SerializedName("Message")
    @Json(name = "Message")
    public String message;

    @SerializedName("Code")
    @Json(name = "Code")
    public int code;

    /**
     * Leaves code at 0 and message null.
     */
    public Result() {
    }

    public Result(int code) {
        this.code = code;
    }
}
