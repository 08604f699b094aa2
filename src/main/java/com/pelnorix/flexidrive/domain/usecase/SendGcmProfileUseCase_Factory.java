/*
 * Builds SendGcmProfileUseCase objects from three Providers: schedulers, ProfileDP and ChatDP. get
 * asks all three again on every call. The static create wraps the Providers, and newInstance
 * builds directly from ready objects.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendGcmProfileUseCase_Factory implements Factory<SendGcmProfileUseCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ProfileDP> profileDPProvider;

  private final Provider<ChatDP> chatDPProvider;

  public SendGcmProfileUseCase_Factory(
      Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider,
      Provider<ChatDP> chatDPProvider) {
    this.providerProvider = providerProvider;
    this.profileDPProvider = profileDPProvider;
    this.chatDPProvider = chatDPProvider;
  }

  @Override
  public SendGcmProfileUseCase get() {
    // Each call returns a new use case whose id is null until setId is called.
    return new SendGcmProfileUseCase(
        providerProvider.get(), profileDPProvider.get(), chatDPProvider.get());
  }

  public static SendGcmProfileUseCase_Factory create(
      Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider,
      Provider<ChatDP> chatDPProvider) {
    return new SendGcmProfileUseCase_Factory(providerProvider, profileDPProvider, chatDPProvider);
  }

  /**
   * Skips the Providers and passes the given objects straight to the constructor.
   */
  public static SendGcmProfileUseCase newInstance(
      SchedulersProvider provider, ProfileDP profileDP, ChatDP chatDP) {
    return new SendGcmProfileUseCase(provider, profileDP, chatDP);
  }
}
