/*
 * Dagger factory that builds a ChatDP through ProvidersModule.provideChatDP from three providers:
 * the auth key preference, the ChatRestApi and the DPUtils. Each get() resolves all three
 * providers and makes a new module call, with no caching in this class. The static provideChatDP
 * applies Dagger's null check, so the module method must not return null.
 */
package com.pelnorix.flexidrive.data.providers;

import com.pelnorix.flexidrive.data.api.services.ChatRestApi;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.DPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideChatDPFactory implements Factory<ChatDP> {
  private final ProvidersModule module;
  private final Provider<StringPreference> authKeyProvider;
  private final Provider<ChatRestApi> chatRestApiProvider;
  private final Provider<DPUtils> dpUtilsProvider;

  public ProvidersModule_ProvideChatDPFactory(ProvidersModule module, Provider<StringPreference> authKeyProvider, Provider<ChatRestApi> chatRestApiProvider, Provider<DPUtils> dpUtilsProvider) {
    this.module = module;
    this.authKeyProvider = authKeyProvider;
    this.chatRestApiProvider = chatRestApiProvider;
    this.dpUtilsProvider = dpUtilsProvider;
  }

  @Override
  public ChatDP get() {
    // Provider arguments are evaluated left to right, so the auth key is resolved before the API
    // and utils.
    return provideChatDP(module, authKeyProvider.get(), chatRestApiProvider.get(), dpUtilsProvider.get());
  }

  public static ProvidersModule_ProvideChatDPFactory create(ProvidersModule module, Provider<StringPreference> authKeyProvider, Provider<ChatRestApi> chatRestApiProvider, Provider<DPUtils> dpUtilsProvider) {
    return new ProvidersModule_ProvideChatDPFactory(module, authKeyProvider, chatRestApiProvider, dpUtilsProvider);
  }

  /** Proxies {@link ProvidersModule#provideChatDP(StringPreference, ChatRestApi, DPUtils)}. */
  public static ChatDP provideChatDP(ProvidersModule instance, StringPreference authKey, ChatRestApi chatRestApi, DPUtils dpUtils) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideChatDP(authKey, chatRestApi, dpUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
