/*
 * Result carrying chat post entities read by Gson from the "Posts" key.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.google.gson.annotations.SerializedName;
import com.pelnorix.flexidrive.data.api.models.ChatMessageEntity;
import com.pelnorix.flexidrive.data.api.models.Result;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageResponse extends Result {

    @SerializedName("Posts")
    private ArrayList<ChatMessageEntity> entities;

    /**
     * Returns the stored list itself; null when "Posts" was absent.
     */
    public List<ChatMessageEntity> getEntities() {
        return entities;
    }
}
