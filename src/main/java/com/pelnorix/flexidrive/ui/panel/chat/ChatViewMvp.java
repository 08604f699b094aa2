/*
 * The contract the chat presenter uses to drive the chat view: showing errors, picking a photo,
 * locking and clearing input, reading the last message and adding messages.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.ui.models.ChatMessage;

import java.util.List;

public interface ChatViewMvp extends BaseView {
    void handleError(Throwable e);

    void openCamera();

    void blockInput();

    void unblockInput();

    void clearInput();

    ChatMessage getLastMessage();

    void addMessages(List<ChatMessage> newMessages);
}
