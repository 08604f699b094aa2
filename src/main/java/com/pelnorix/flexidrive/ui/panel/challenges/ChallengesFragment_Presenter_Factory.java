/*
 * Creates ChallengesFragment.Presenter instances for Dagger. get builds one through the
 * constructor using the screen switcher and data service providers, then injects the Analytics
 * field that AnalyticsPresenter declares. The static create wraps the providers into a factory,
 * and newInstance only runs the constructor.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengesFragment_Presenter_Factory implements Factory<ChallengesFragment.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public ChallengesFragment_Presenter_Factory(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChallengesFragment.Presenter get() {
    // This factory makes a new presenter on every get call.
    ChallengesFragment.Presenter instance =
        new ChallengesFragment.Presenter(screenSwitcherProvider.get(), dataServiceProvider.get());
    // Field injection follows construction, so analytics is unset while the constructor runs.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static ChallengesFragment_Presenter_Factory create(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new ChallengesFragment_Presenter_Factory(
        screenSwitcherProvider, dataServiceProvider, analyticsProvider);
  }

  /** Proxies {@link ChallengesFragment.Presenter#Presenter(ActivityScreenSwitcher, DataService)}. */
  public static ChallengesFragment.Presenter newInstance(
      ActivityScreenSwitcher screenSwitcher, DataService dataService) {
    // A presenter from newInstance has no Analytics until AnalyticsPresenter_MembersInjector sets
    // it.
    return new ChallengesFragment.Presenter(screenSwitcher, dataService);
  }
}
