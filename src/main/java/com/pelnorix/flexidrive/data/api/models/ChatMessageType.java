/*
 * Gson maps the strings Image, Text and Document to these constants; any other string reads as
 * null.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Type of messages
 */
public enum  ChatMessageType {
    @SerializedName("Image")
    IMAGE,

    @SerializedName("Text")
    TEXT,

    @SerializedName("Document")
    DOCUMENT
}
