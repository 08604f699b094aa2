/*
 * Moshi-mapped result holding one page of messages from the "Messages" key, plus the "PageCount"
 * value.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.ui.models.MessageModel;
import com.squareup.moshi.Json;

import java.util.List;

public class MessagesResponse extends Result {

    @Json(name = "PageCount")
    private int pageCount;

    @Json(name = "Messages")
    private List<MessageModel> modelList;

    /**
     * Sets only the list; pageCount keeps its default of zero when built this way.
     */
    public MessagesResponse(List<MessageModel> modelList) {
        this.modelList = modelList;
    }

    public List<MessageModel> getModelList() {
        return modelList;
    }
}
