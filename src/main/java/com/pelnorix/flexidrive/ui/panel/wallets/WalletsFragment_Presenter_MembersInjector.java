/*
 * Sets the one field-injected dependency of an already constructed WalletsFragment.Presenter, its
 * Analytics instance. The screen switcher, data service and bus arrive through the constructor
 * instead.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletsFragment_Presenter_MembersInjector
    implements MembersInjector<WalletsFragment.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public WalletsFragment_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WalletsFragment.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new WalletsFragment_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(WalletsFragment.Presenter instance) {
    // Delegates to AnalyticsPresenter's injector, since the field is declared there.
    AnalyticsPresenter_MembersInjector.injectAnalytics(
        instance, analyticsProvider.get());
  }
}
