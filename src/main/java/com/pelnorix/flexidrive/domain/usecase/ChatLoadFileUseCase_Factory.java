/*
 * Builds ChatLoadFileUseCase objects from two Providers. get asks both Providers again on every
 * call and returns a new use case each time, while the static newInstance builds one from
 * dependencies already in hand.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatLoadFileUseCase_Factory implements Factory<ChatLoadFileUseCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ChatDP> chatDPProvider;

  public ChatLoadFileUseCase_Factory(
      Provider<SchedulersProvider> providerProvider, Provider<ChatDP> chatDPProvider) {
    this.providerProvider = providerProvider;
    this.chatDPProvider = chatDPProvider;
  }

  @Override
  public ChatLoadFileUseCase get() {
    // Each call returns a new object, so a path set on an earlier instance never carries over and
    // must be set again with setPath.
    return new ChatLoadFileUseCase(providerProvider.get(), chatDPProvider.get());
  }

  public static ChatLoadFileUseCase_Factory create(
      Provider<SchedulersProvider> providerProvider, Provider<ChatDP> chatDPProvider) {
    return new ChatLoadFileUseCase_Factory(providerProvider, chatDPProvider);
  }

  /**
   * Skips the Providers and passes the given objects straight to the constructor.
   */
  public static ChatLoadFileUseCase newInstance(SchedulersProvider provider, ChatDP chatDP) {
    return new ChatLoadFileUseCase(provider, chatDP);
  }
}
