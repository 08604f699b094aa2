/*
 * Injects analytics into a MembersActivity.Presenter that already exists and does no construction
 * of its own. injectMembers asks the provider for an Analytics on every call and hands the
 * assignment to AnalyticsPresenter_MembersInjector, the same path the presenter factory uses after
 * it builds a presenter.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembersActivity_Presenter_MembersInjector implements MembersInjector<MembersActivity.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public MembersActivity_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MembersActivity.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new MembersActivity_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(MembersActivity.Presenter instance) {
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
