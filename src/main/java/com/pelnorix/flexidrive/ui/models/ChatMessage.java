/*
 * A chat message for display whose constructor sets id, direction, avatar, text, date and content
 * type; only getters are exposed. Nothing checks for null, so any reference argument may come back
 * null.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.ChatMessageType;

import java.util.Date;

public class ChatMessage {
    private long id;
    private boolean fromMe;
    private String avatarUrl;
    private String text;
    private Date date;
    /**
     * Only contentType is final, but the other fields are private and have no setters, so none of
     * them change after construction.
     */
    private final ChatMessageType contentType;

    public ChatMessage(long id, boolean fromMe, String avatarUrl, String text, Date date, ChatMessageType messageContentType) {
        this.id = id;
        this.fromMe = fromMe;
        this.avatarUrl = avatarUrl;
        this.text = text;
        this.date = date;
        this.contentType = messageContentType;
    }

    public boolean isFromMe() {
        return fromMe;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public ChatMessageType getContentType() {
        return contentType;
    }
}
