/*
 * Result carrying the "ImageToken" returned for an uploaded image, exposed through getImageId.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelnorix.flexidrive.data.api.models.Result;

public class UploadImageResponse extends Result {

    @SerializedName("ImageToken")
    private String imageId;

    public String getImageId() {
        return imageId;
    }

}
