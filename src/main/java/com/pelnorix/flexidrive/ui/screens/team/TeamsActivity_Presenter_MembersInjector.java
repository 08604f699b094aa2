/*
 * Injects the Analytics dependency into an existing TeamsActivity.Presenter through the
 * AnalyticsPresenter_MembersInjector helper, fetching a fresh value from the provider on each
 * injectMembers call.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamsActivity_Presenter_MembersInjector
    implements MembersInjector<TeamsActivity.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public TeamsActivity_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TeamsActivity.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new TeamsActivity_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(TeamsActivity.Presenter instance) {
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
