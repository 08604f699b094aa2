/*
 * Dagger factory that builds the Retrofit instance from the OkHttpClient provider by delegating to
 * ApiModule.provideRetrofitStage on each get().
 */
package com.pelnorix.flexidrive.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitStageFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideRetrofitStageFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched only when get() runs, not when the factory is built.
    return provideRetrofitStage(module, clientProvider.get());
  }

  public static ApiModule_ProvideRetrofitStageFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideRetrofitStageFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofitStage(ApiModule instance, OkHttpClient client) {
    // A null result from the module becomes a NullPointerException with this message instead of an
    // injected null.
    return Preconditions.checkNotNull(instance.provideRetrofitStage(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
