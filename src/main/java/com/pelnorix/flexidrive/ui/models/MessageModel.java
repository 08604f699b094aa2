/*
 * Maps a chat message JSON object with Moshi: @Json names bind the capitalised keys CreateDate,
 * SenderIconUrl, Message and Incoming to the private fields, and the getters expose them
 * read-only.
 */
package com.pelnorix.flexidrive.ui.models;

import com.squareup.moshi.Json;

import java.util.Date;

public class MessageModel {
    /**
     * Moshi has no built-in adapter for java.util.Date, so an adapter for it must be registered on
     * the Moshi instance for this field to parse.
     */
    @Json(name = "CreateDate")
    private Date createDate;

    @Json(name = "SenderIconUrl")
    private String senderIconUrl;

    @Json(name = "Message")
    private String message;

    @Json(name = "Incoming")
    private boolean incoming;

    public MessageModel(Date createDate, String senderIconUrl, String message, boolean incoming) {
        this.createDate = createDate;
        this.senderIconUrl = senderIconUrl;
        this.message = message;
        this.incoming = incoming;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getSenderIconUrl() {
        return senderIconUrl;
    }

    public String getMessage() {
        return message;
    }

    public boolean isIncoming() {
        return incoming;
    }
}
