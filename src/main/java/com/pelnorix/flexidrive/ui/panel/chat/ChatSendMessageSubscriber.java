/*
 * Tracks one send to the chat. The constructor blocks the view's input at once. Completion runs
 * the callback, then clears and unblocks input. An error unblocks input and passes the error to
 * the view.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

public class ChatSendMessageSubscriber extends ViewSubscriber<ChatViewMvp, Void> {

    public final Runnable callback;

    public ChatSendMessageSubscriber(ChatView view, Runnable callback) {
        super(view);
        this.callback = callback;
        view.blockInput();
    }

    @Override
    public void onNext(Void t) {
    }

    @Override
    public void onCompleted() {
        // The callback runs first, so the reload starts before the input field is cleared.
        callback.run();
        view().clearInput();
        view().unblockInput();
    }

    @Override
    public void onError(Throwable th) {
        view().unblockInput();
        view().handleError(th);
        super.onError(th);
    }
}
