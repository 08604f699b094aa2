/*
 * Dagger component interface for the chat, scoped to ChatScope and built from AppComponent plus
 * ChatModule. It exposes the formatter, a chat-qualified RxPermissions and the presenter, and
 * injects ChatView and ChatActivity.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import com.pelnorix.flexidrive.AppComponent;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.Component;

import javax.inject.Named;

/**
 * Component for chat. Depends on {@link AppComponent}
 */
@ChatScope 
@Component(
    dependencies = AppComponent.class,
    modules = ChatModule.class
)
public interface ChatComponent extends ChatView.Injector {

    ChatMessageTextFormatter formatter();

    /**
     * The "chat" qualifier must match the binding's name in the module.
     */
    @Named("chat")
    RxPermissions permissions();

    ChatPresenter presenter();

    @Override void inject( ChatView view );
    void inject( ChatActivity activity );
}
