/*
 * Builds a Presenter from three providers. The switcher and the locale string go to the
 * constructor, and analytics is injected into the new instance afterwards.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripsFragment_Presenter_Factory implements Factory<TripsFragment.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<String> localeProvider;

  private final Provider<Analytics> analyticsProvider;

  public TripsFragment_Presenter_Factory(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<String> localeProvider,
      Provider<Analytics> analyticsProvider) {
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.localeProvider = localeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TripsFragment.Presenter get() {
    // Every get makes a new presenter. Only the DoubleCheck wrapper in the trips component limits
    // it to one per component.
    TripsFragment.Presenter instance =
        new TripsFragment.Presenter(screenSwitcherProvider.get(), localeProvider.get());
    // Analytics is set after construction, so the constructor must not use it.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static TripsFragment_Presenter_Factory create(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<String> localeProvider,
      Provider<Analytics> analyticsProvider) {
    // create only forwards to the constructor, so the providers are read on each get, not here.
    return new TripsFragment_Presenter_Factory(screenSwitcherProvider, localeProvider, analyticsProvider);
  }
}
