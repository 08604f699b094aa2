/*
 * Injects only the analytics field of an already constructed TripActivity.Presenter by delegating
 * to the AnalyticsPresenter injector, leaving the fields set by the constructor untouched.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripActivity_Presenter_MembersInjector
    implements MembersInjector<TripActivity.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public TripActivity_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TripActivity.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new TripActivity_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(TripActivity.Presenter instance) {
    // Each call asks the provider again for an Analytics value.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
