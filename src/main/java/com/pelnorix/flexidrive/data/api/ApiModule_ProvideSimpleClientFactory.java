/*
 * Dagger factory that assembles the OkHttpClient: get() fetches the Cache and HeaderInterceptor
 * from their providers and passes both to ApiModule.provideSimpleClient.
 */
package com.pelnorix.flexidrive.data.api;

import com.pelnorix.flexidrive.data.api.interceptors.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ApiModule_ProvideSimpleClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HeaderInterceptor> interceptorProvider;

  public ApiModule_ProvideSimpleClientFactory(ApiModule module, Provider<Cache> cacheProvider,
      Provider<HeaderInterceptor> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cache is fetched before the interceptor, matching the module method's parameter order;
    // both must exist before the client can be built.
    return provideSimpleClient(module, cacheProvider.get(), interceptorProvider.get());
  }

  public static ApiModule_ProvideSimpleClientFactory create(ApiModule module,
      Provider<Cache> cacheProvider, Provider<HeaderInterceptor> interceptorProvider) {
    return new ApiModule_ProvideSimpleClientFactory(module, cacheProvider, interceptorProvider);
  }

  public static OkHttpClient provideSimpleClient(ApiModule instance, Cache cache,
      HeaderInterceptor headerInterceptor) {
    // A null client from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSimpleClient(cache, headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
