/*
 * Gson body for a plain text chat post, sent under the "Content" key.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.google.gson.annotations.SerializedName;

public class ChatPostTextRequest {

    @SerializedName("Content")
    private String content;

    public ChatPostTextRequest(String content) {
        this.content = content;
    }
}
