/*
 * Uploads an image through ChatDP, then posts the string that the upload emits as a chat image
 * message.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.core.LoadUseCase;

import javax.inject.Inject;

import rx.Observable;

public class ChatLoadImageUseCase extends LoadUseCase<Void>{

    private ChatDP chatDP;
    /**
     * Set through setPath and read only when buildUseCaseObservable runs; it stays null until set.
     */
    private String path;

    @Inject
    public ChatLoadImageUseCase(SchedulersProvider provider, ChatDP chatDP) {
        super(provider);
        this.chatDP = chatDP;
    }

    @Override
    protected Observable<Void> buildUseCaseObservable() {
        // concatMap posts once for each string the upload emits, in order. If the upload fails, no
        // post is made and the error goes downstream.
        return chatDP.uploadImage(path).concatMap(chatDP::postImage);
    }

    public ChatLoadImageUseCase setPath(String path) {
        this.path = path;
        return this;
    }
}
