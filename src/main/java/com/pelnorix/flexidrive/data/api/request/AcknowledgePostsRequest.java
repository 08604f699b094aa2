/*
 * Request body listing chat post ids to acknowledge, serialized by Gson as the "PostIds" array.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AcknowledgePostsRequest {

    @SerializedName("PostIds")
    private List<Long> list;

    public AcknowledgePostsRequest(List<Long> list) {
        this.list = list;
    }

}
