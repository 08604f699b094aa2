/*
 * Builds ChatLoadNewMessageUserCase objects from three Providers: schedulers, the message mapper
 * and ChatDP. get asks all three again on every call. The static create and newInstance give the
 * same result either through Providers or from ready objects.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.data.api.models.mapper.ChatMessageMapper;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatLoadNewMessageUserCase_Factory implements Factory<ChatLoadNewMessageUserCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ChatMessageMapper> mapperProvider;

  private final Provider<ChatDP> chatDPProvider;

  public ChatLoadNewMessageUserCase_Factory(
      Provider<SchedulersProvider> providerProvider,
      Provider<ChatMessageMapper> mapperProvider,
      Provider<ChatDP> chatDPProvider) {
    this.providerProvider = providerProvider;
    this.mapperProvider = mapperProvider;
    this.chatDPProvider = chatDPProvider;
  }

  @Override
  public ChatLoadNewMessageUserCase get() {
    // A new use case each time means its id and item count start at 0 and must be set through
    // setLastId and setMaxCount.
    return new ChatLoadNewMessageUserCase(
        providerProvider.get(), mapperProvider.get(), chatDPProvider.get());
  }

  public static ChatLoadNewMessageUserCase_Factory create(
      Provider<SchedulersProvider> providerProvider,
      Provider<ChatMessageMapper> mapperProvider,
      Provider<ChatDP> chatDPProvider) {
    return new ChatLoadNewMessageUserCase_Factory(
        providerProvider, mapperProvider, chatDPProvider);
  }

  /**
   * Skips the Providers and passes the given objects straight to the constructor, in the same
   * order.
   */
  public static ChatLoadNewMessageUserCase newInstance(
      SchedulersProvider provider, ChatMessageMapper mapper, ChatDP chatDP) {
    return new ChatLoadNewMessageUserCase(provider, mapper, chatDP);
  }
}
