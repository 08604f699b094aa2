/*
 * Dagger factory for RootService: get() takes the Retrofit instance from its provider and asks
 * ApiModule.provideRootService to create the service implementation from it.
 */
package com.pelnorix.flexidrive.data.api;

import com.pelnorix.flexidrive.data.api.services.RootService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRootServiceFactory implements Factory<RootService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRootServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RootService get() {
    // Resolving the Retrofit provider here pulls in the client, interceptor and cache in turn
    // through their own providers.
    return provideRootService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideRootServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRootServiceFactory(module, retrofitProvider);
  }

  public static RootService provideRootService(ApiModule instance, Retrofit retrofit) {
    // Null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRootService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
