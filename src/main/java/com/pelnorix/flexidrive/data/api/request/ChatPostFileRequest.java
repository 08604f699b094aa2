/*
 * Gson body that posts a document to chat, sending its id as "DocumentToken".
 */
package com.pelnorix.flexidrive.data.api.request;

import com.google.gson.annotations.SerializedName;

public class ChatPostFileRequest {

    @SerializedName("DocumentToken")
    private String fileId;

    public ChatPostFileRequest(String fileId) {
        this.fileId = fileId;
    }
}
