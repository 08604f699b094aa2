/*
 * Gson model of one chat post, read only through getters: there are no setters and no declared
 * constructor, so Gson fills the private fields by their SerializedName keys. The content type
 * maps to ChatMessageType and the post time to a Date, while the acknowledgement time stays a raw
 * string.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChatMessageEntity {
    @SerializedName("PostId")
    private long postId;

    @SerializedName("PostDt")
    private Date postDt;

    @SerializedName("ContentType")
    private ChatMessageType contentType;

    @SerializedName("Content")
    private String content;

    @SerializedName("Source")
    private String source;

    /**
     * Primitive, so an absent key leaves it false.
     */
    @SerializedName("Acknowledged")
    private boolean acknowledged;

    @SerializedName("AcknowledgedDt")
    private String acknowledgedDt;

    public long getPostId() {
        return postId;
    }

    public Date getPostDt() {
        return postDt;
    }

    public ChatMessageType getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getAcknowledgedDt() {
        return acknowledgedDt;
    }
}
