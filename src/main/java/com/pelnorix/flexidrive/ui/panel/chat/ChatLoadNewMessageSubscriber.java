/*
 * Subscriber that appends each received batch of chat messages to the view, then runs the callback
 * when the batch holds at least itemCount messages.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import com.pelnorix.flexidrive.ui.models.ChatMessage;

import java.util.List;

public class ChatLoadNewMessageSubscriber extends ViewSubscriber<ChatViewMvp, List<ChatMessage>> {

    private final Runnable callback;
    private final int itemCount;

    public ChatLoadNewMessageSubscriber( ChatViewMvp view, Runnable callback, int itemCount ) {
        super( view );
        this.callback = callback;
        this.itemCount = itemCount;
    }

    @Override public void onNext( List<ChatMessage> chatMessages ) {
        view().addMessages( chatMessages );
        // With itemCount 20, a batch of 20 runs the callback and a batch of 19 does not; with
        // itemCount 0, every batch runs it.
        if ( itemCount <= chatMessages.size() )
            callback.run();
    }
}
