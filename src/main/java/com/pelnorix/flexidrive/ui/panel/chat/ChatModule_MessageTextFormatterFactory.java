/*
 * Dagger factory that produces the chat message formatter. get fetches the Application from its
 * provider on each call and passes it to ChatModule.messageTextFormatter. checkNotNull makes a
 * null result fail with the quoted message instead of being handed out.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_MessageTextFormatterFactory implements Factory<ChatMessageTextFormatter> {
  private final ChatModule module;

  private final Provider<Application> contextProvider;

  public ChatModule_MessageTextFormatterFactory(ChatModule module, Provider<Application> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ChatMessageTextFormatter get() {  
    return messageTextFormatter(module, contextProvider.get());
  }

  public static ChatModule_MessageTextFormatterFactory create(ChatModule module, Provider<Application> contextProvider) {  
    return new ChatModule_MessageTextFormatterFactory(module, contextProvider);
  }

  /**
   * This static form lets callers that already hold the module and context skip creating a
   * factory.
   */
  public static ChatMessageTextFormatter messageTextFormatter(ChatModule module, Application context) {
    return Preconditions.checkNotNull(
        module.messageTextFormatter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
