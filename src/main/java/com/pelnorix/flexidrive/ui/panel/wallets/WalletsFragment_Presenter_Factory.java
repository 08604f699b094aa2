/*
 * Builds WalletsFragment.Presenter instances for the dependency graph. get() pulls the screen
 * switcher, data service and bus from their providers for the constructor. It then sets the
 * analytics field through AnalyticsPresenter's injector, so a presenter it returns is fully wired.
 * Each call to get() constructs a new presenter.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletsFragment_Presenter_Factory
    implements Factory<WalletsFragment.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public WalletsFragment_Presenter_Factory(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Bus> busProvider,
      Provider<Analytics> analyticsProvider) {
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WalletsFragment.Presenter get() {
    WalletsFragment.Presenter instance =
        new WalletsFragment.Presenter(
            screenSwitcherProvider.get(), dataServiceProvider.get(), busProvider.get());
    // Analytics is a field declared on AnalyticsPresenter, not a constructor argument, so it can
    // only be set after construction.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static WalletsFragment_Presenter_Factory create(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Bus> busProvider,
      Provider<Analytics> analyticsProvider) {
    return new WalletsFragment_Presenter_Factory(
        screenSwitcherProvider, dataServiceProvider, busProvider, analyticsProvider);
  }

  /** Proxies {@link WalletsFragment.Presenter#Presenter(ActivityScreenSwitcher, DataService, Bus)}. */
  public static WalletsFragment.Presenter newInstance(
      ActivityScreenSwitcher screenSwitcher, DataService dataService, Bus bus) {
    // Unlike get(), this leaves the analytics field unset; the caller must inject it before the
    // presenter reports screens.
    return new WalletsFragment.Presenter(screenSwitcher, dataService, bus);
  }
}
