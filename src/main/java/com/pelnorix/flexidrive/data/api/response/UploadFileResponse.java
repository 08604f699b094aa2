/*
 * Result carrying the "DocumentToken" returned for an uploaded file, read by Gson into id.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelnorix.flexidrive.data.api.models.Result;

public class UploadFileResponse extends Result {

    @SerializedName("DocumentToken")
    private String id;

    public String getId() {
        return id;
    }
}
