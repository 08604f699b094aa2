/*
 * Dagger factory for the HeaderInterceptor binding. get() reads the plan, status and auth-key
 * preferences and the event bus from their providers. It hands them to
 * ApiModule.provideHeaderInterceptor, which reorders them for the interceptor's constructor.
 */
package com.pelnorix.flexidrive.data.api;

import com.pelnorix.flexidrive.data.api.interceptors.HeaderInterceptor;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final ApiModule module;

  /**
   * The three StringPreference providers differ only by field name; which preference each yields
   * is decided by the component that passes it in.
   */
  private final Provider<StringPreference> planPrefsProvider;

  private final Provider<StringPreference> statusPrefsProvider;

  private final Provider<StringPreference> authKeyPrefsProvider;

  private final Provider<Bus> busProvider;

  public ApiModule_ProvideHeaderInterceptorFactory(ApiModule module,
      Provider<StringPreference> planPrefsProvider, Provider<StringPreference> statusPrefsProvider,
      Provider<StringPreference> authKeyPrefsProvider, Provider<Bus> busProvider) {
    this.module = module;
    this.planPrefsProvider = planPrefsProvider;
    this.statusPrefsProvider = statusPrefsProvider;
    this.authKeyPrefsProvider = authKeyPrefsProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // Providers are read in parameter order on each call; because the three preferences share
    // StringPreference, swapping two of them here would still compile.
    return provideHeaderInterceptor(module, planPrefsProvider.get(), statusPrefsProvider.get(), authKeyPrefsProvider.get(), busProvider.get());
  }

  public static ApiModule_ProvideHeaderInterceptorFactory create(ApiModule module,
      Provider<StringPreference> planPrefsProvider, Provider<StringPreference> statusPrefsProvider,
      Provider<StringPreference> authKeyPrefsProvider, Provider<Bus> busProvider) {
    return new ApiModule_ProvideHeaderInterceptorFactory(module, planPrefsProvider, statusPrefsProvider, authKeyPrefsProvider, busProvider);
  }

  public static HeaderInterceptor provideHeaderInterceptor(ApiModule instance,
      StringPreference planPrefs, StringPreference statusPrefs, StringPreference authKeyPrefs,
      Bus bus) {
    // Rejects a null result with a NullPointerException carrying this message, as the module
    // method is not @Nullable.
    return Preconditions.checkNotNull(instance.provideHeaderInterceptor(planPrefs, statusPrefs, authKeyPrefs, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
