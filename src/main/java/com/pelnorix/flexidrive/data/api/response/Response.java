/*
 * Generic envelope holding a typed Result and an Error, each field annotated for both Gson and
 * Moshi.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.Result;
import com.squareup.moshi.Json;

public class Response<R extends Result> {

    @SerializedName("Result")
    @Json(name = "Result")
    public final R result;

    @SerializedName("Error")
    @Json(name = "Error")
    public final Error error;

    public Response(R result, Error error) {
        this.result = result;
        this.error = error;
    }

    /**
     * False only when both fields are null.
     */
    public Boolean isCorrectResponse() {
        return result != null || error != null;
    }

    /**
     * Looks only at error, so an envelope with both fields null also passes; pair it with
     * isCorrectResponse.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
