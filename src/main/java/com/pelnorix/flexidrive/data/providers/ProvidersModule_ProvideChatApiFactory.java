/*
 * Dagger factory that builds a ChatRestApi by handing the OkHttpClient from its provider to
 * ProvidersModule.provideChatApi. Each get() asks for a client and calls the module method again,
 * and nothing is cached here. A null from the module method raises a NullPointerException with the
 * given message.
 */
package com.pelnorix.flexidrive.data.providers;

import com.pelnorix.flexidrive.data.api.services.ChatRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvidersModule_ProvideChatApiFactory implements Factory<ChatRestApi> {
  private final ProvidersModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ProvidersModule_ProvideChatApiFactory(ProvidersModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ChatRestApi get() {
    // The client is resolved from its provider first, then passed to the static helper that does
    // the null check.
    return provideChatApi(module, clientProvider.get());
  }

  public static ProvidersModule_ProvideChatApiFactory create(ProvidersModule module, Provider<OkHttpClient> clientProvider) {
    return new ProvidersModule_ProvideChatApiFactory(module, clientProvider);
  }

  public static ChatRestApi provideChatApi(ProvidersModule module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.provideChatApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
