/*
 * Posts one text chat message through ChatDP, using the text set with setText.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.core.LoadUseCase;

import javax.inject.Inject;

import rx.Observable;

public class ChatSendTextUseCase extends LoadUseCase<Void> {

    private ChatDP chatDP;
    /**
     * Read when buildUseCaseObservable runs; it stays null until setText is called.
     */
    private String text;

    @Inject
    public ChatSendTextUseCase(SchedulersProvider provider, ChatDP chatDP) {
        super(provider);
        this.chatDP = chatDP;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // Returns the ChatDP observable unchanged, so its items and errors reach subscribers
        // directly.
        return chatDP.postText(text);
    }

    public ChatSendTextUseCase setText(String text) {
        this.text = text;
        return this;
    }
}
