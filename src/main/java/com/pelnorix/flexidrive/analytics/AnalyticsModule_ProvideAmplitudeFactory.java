/*
 * Dagger Factory that produces the Amplitude tracker by calling AnalyticsModule.provideAmplitude.
 * get and the static provideAmplitude share one path, and checkNotNull turns a null return from
 * the module into a NullPointerException with the given message.
 */
package com.pelnorix.flexidrive.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAmplitudeFactory implements Factory<AmplitudeAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAmplitudeFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AmplitudeAnalytics get() {
    return provideAmplitude(module);
  }

  public static AnalyticsModule_ProvideAmplitudeFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAmplitudeFactory(module);
  }

  public static AmplitudeAnalytics provideAmplitude(AnalyticsModule module) {
    return Preconditions.checkNotNull(module.provideAmplitude(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
