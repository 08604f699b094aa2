/*
 * Dagger Factory for the AppsFlyer tracker, which needs the Application. Each get reads the
 * Application from its provider and hands it to AnalyticsModule.provideAppsFlyers.
 */
package com.pelnorix.flexidrive.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAppsFlyersFactory implements Factory<AppsFlyersAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideAppsFlyersFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppsFlyersAnalytics get() {
    return provideAppsFlyers(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvideAppsFlyersFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideAppsFlyersFactory(module, applicationProvider);
  }

  /**
   * Wraps the module call in checkNotNull, so a null tracker fails here with the given message
   * instead of surfacing later inside the Proxy.
   */
  public static AppsFlyersAnalytics provideAppsFlyers(AnalyticsModule module,
      Application application) {
    return Preconditions.checkNotNull(module.provideAppsFlyers(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
