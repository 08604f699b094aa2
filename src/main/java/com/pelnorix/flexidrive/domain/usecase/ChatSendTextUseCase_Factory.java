/*
 * Builds ChatSendTextUseCase objects from two Providers. get asks both Providers again on every
 * call and returns a new use case each time, while the static newInstance builds one from
 * dependencies already in hand.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatSendTextUseCase_Factory implements Factory<ChatSendTextUseCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ChatDP> chatDPProvider;

  public ChatSendTextUseCase_Factory(
      Provider<SchedulersProvider> providerProvider, Provider<ChatDP> chatDPProvider) {
    this.providerProvider = providerProvider;
    this.chatDPProvider = chatDPProvider;
  }

  @Override
  public ChatSendTextUseCase get() {
    // A new instance means no text is kept from earlier sends, so setText must be called before
    // each use.
    return new ChatSendTextUseCase(providerProvider.get(), chatDPProvider.get());
  }

  public static ChatSendTextUseCase_Factory create(
      Provider<SchedulersProvider> providerProvider, Provider<ChatDP> chatDPProvider) {
    return new ChatSendTextUseCase_Factory(providerProvider, chatDPProvider);
  }

  /**
   * Skips the Providers and passes the given objects straight to the constructor.
   */
  public static ChatSendTextUseCase newInstance(SchedulersProvider provider, ChatDP chatDP) {
    return new ChatSendTextUseCase(provider, chatDP);
  }
}
