/*
 * Turns chat post entities from the API into ChatMessage UI models in the same order: the public
 * list method presizes the output and hands each entity to the private converter, which copies its
 * fields.
 */
package com.pelnorix.flexidrive.data.api.models.mapper;

import com.pelnorix.flexidrive.data.api.models.ChatMessageEntity;
import com.pelnorix.flexidrive.data.api.models.ChatMessageType;
import com.pelnorix.flexidrive.ui.models.ChatMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ChatMessageMapper {

    @Inject
    public ChatMessageMapper(){

    }

    public List<ChatMessage> convert(List<ChatMessageEntity> entities) {
        ArrayList<ChatMessage> output = new ArrayList<>(entities.size());
        for (int i = 0; i < entities.size(); i++)
            output.add(convert(entities.get(i)));
        return output;
    }

    private ChatMessage convert(ChatMessageEntity entity){
        long postId = entity.getPostId();
        // Source is matched case-insensitively, so "MobileApp" and "MOBILEAPP" both set the flag;
        // a null source throws NullPointerException.
        boolean fromMobileApp = entity.getSource().toLowerCase().equals("mobileapp");
        String content = entity.getContent();
        Date postDt = entity.getPostDt();
        ChatMessageType contentType = entity.getContentType();
        return new ChatMessage(
                postId,
                fromMobileApp,
                "",
                content,
                postDt,
                contentType
        );
    }

}
