/*
 * Gson body that posts an image to chat, sending its id as "ImageToken".
 */
package com.pelnorix.flexidrive.data.api.request;

import com.google.gson.annotations.SerializedName;

public class ChatPostImageRequest {

    @SerializedName("ImageToken")
    private String photoId;

    public ChatPostImageRequest(String photoId) {
        this.photoId = photoId;
    }
}
