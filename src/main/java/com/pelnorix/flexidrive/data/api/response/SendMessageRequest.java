/*
 * Moshi body that sends a message text under the "Message" key.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.squareup.moshi.Json;

public class SendMessageRequest {

    @Json(name = "Message")
    private String message;

    public SendMessageRequest(String message) {
        this.message = message;
    }
}
