/*
 * Dagger module for the chat screen. It provides an RxPermissions bound to the given activity
 * under the name "chat", and a text formatter built on the Application context, both under
 * ChatScope.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.app.Activity;
import android.app.Application;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ChatModule {

    private Activity activity;

    /**
     * The activity is kept for the permission requests, so the module must not outlive it.
     */
    public ChatModule(Activity activity) {
        this.activity = activity;
    }

    @ChatScope
    @Provides
    @Named("chat")
    @SuppressWarnings("WeakerAccess")
    public RxPermissions permissions() {
        return new RxPermissions(activity);
    }

    @Provides
    @ChatScope
    ChatMessageTextFormatter messageTextFormatter(Application context) {
        return new ChatMessageTextFormatterImpl(context);
    }
}
