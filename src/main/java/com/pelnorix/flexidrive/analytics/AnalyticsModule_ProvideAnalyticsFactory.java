/*
 * Dagger Factory for the Analytics binding. Each get pulls both tracker instances from their
 * providers and passes them to AnalyticsModule.provideAnalytics, which builds the Proxy. The
 * static provideAnalytics lets a caller that already holds both trackers skip the providers.
 */
package com.pelnorix.flexidrive.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  private final Provider<AmplitudeAnalytics> amplitudeProvider;

  private final Provider<AppsFlyersAnalytics> appsFlyersProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module,
      Provider<AmplitudeAnalytics> amplitudeProvider,
      Provider<AppsFlyersAnalytics> appsFlyersProvider) {
    this.module = module;
    this.amplitudeProvider = amplitudeProvider;
    this.appsFlyersProvider = appsFlyersProvider;
  }

  @Override
  public Analytics get() {
    // The Amplitude provider is asked first, then the AppsFlyer one. Whether these return shared
    // or new instances depends on the providers passed in.
    return provideAnalytics(module, amplitudeProvider.get(), appsFlyersProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module,
      Provider<AmplitudeAnalytics> amplitudeProvider,
      Provider<AppsFlyersAnalytics> appsFlyersProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, amplitudeProvider, appsFlyersProvider);
  }

  public static Analytics provideAnalytics(AnalyticsModule module, AmplitudeAnalytics amplitude,
      AppsFlyersAnalytics appsFlyers) {
    return Preconditions.checkNotNull(module.provideAnalytics(amplitude, appsFlyers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
