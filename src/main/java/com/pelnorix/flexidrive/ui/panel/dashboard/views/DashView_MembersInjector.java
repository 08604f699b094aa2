/*
 * Sets DashView's injected bus, presenter and analytics fields from their providers. injectMembers
 * pulls from each provider once per call and assigns the result, while the static inject methods
 * let a caller set one field on its own. DashView relies on this running inside its constructor,
 * before it registers on the bus.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashView_MembersInjector implements MembersInjector<DashView> {
  private final Provider<Bus> busProvider;

  private final Provider<DashFragment.Presenter> presenterProvider;

  private final Provider<Analytics> analyticsProvider;

  public DashView_MembersInjector(
      Provider<Bus> busProvider,
      Provider<DashFragment.Presenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.busProvider = busProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<DashView> create(
      Provider<Bus> busProvider,
      Provider<DashFragment.Presenter> presenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new DashView_MembersInjector(busProvider, presenterProvider, analyticsProvider);
  }

  /**
   * Assigns the fields in the order bus, presenter, analytics; each call asks the providers again
   * rather than reusing earlier values.
   */
  @Override
  public void injectMembers(DashView instance) {
    injectBus(instance, busProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the package-private field directly, which only code in DashView's package can do.
   */
  public static void injectBus(DashView instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPresenter(DashView instance, DashFragment.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(DashView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
