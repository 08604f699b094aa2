/*
 * Dagger factory that builds a ProfileDP through ProvidersModule.provideProfileDP from a
 * RootService, a DPUtils and a locale String, each resolved from its provider on every get(). No
 * instance is kept between calls. The static provideProfileDP applies Dagger's null check to what
 * the module returns.
 */
package com.pelnorix.flexidrive.data.providers;

import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.domain.providers.DPUtils;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideProfileDPFactory implements Factory<ProfileDP> {
  private final ProvidersModule module;

  private final Provider<RootService> serviceProvider;

  private final Provider<DPUtils> dpUtilsProvider;

  /**
   * Supplies the String that ProfileDPImpl stores as its locale and sends with getProfile.
   */
  private final Provider<String> localeProvider;

  public ProvidersModule_ProvideProfileDPFactory(
      ProvidersModule module,
      Provider<RootService> serviceProvider,
      Provider<DPUtils> dpUtilsProvider,
      Provider<String> localeProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.dpUtilsProvider = dpUtilsProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public ProfileDP get() {
    // All three providers are resolved on each call, so scoping, if any, is decided by the
    // providers and not here.
    return provideProfileDP(
        module, serviceProvider.get(), dpUtilsProvider.get(), localeProvider.get());
  }

  public static ProvidersModule_ProvideProfileDPFactory create(
      ProvidersModule module,
      Provider<RootService> serviceProvider,
      Provider<DPUtils> dpUtilsProvider,
      Provider<String> localeProvider) {
    return new ProvidersModule_ProvideProfileDPFactory(
        module, serviceProvider, dpUtilsProvider, localeProvider);
  }

  /** Proxies {@link ProvidersModule#provideProfileDP(RootService, DPUtils, String)}. */
  public static ProfileDP provideProfileDP(
      ProvidersModule instance, RootService service, DPUtils dpUtils, String locale) {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideProfileDP(service, dpUtils, locale),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
