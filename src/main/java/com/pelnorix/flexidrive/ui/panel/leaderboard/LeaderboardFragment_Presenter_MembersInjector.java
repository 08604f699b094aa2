/*
 * Fills the analytics member of a Presenter that already exists. It uses the same
 * AnalyticsPresenter_MembersInjector call that the factory makes after construction.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_Presenter_MembersInjector
    implements MembersInjector<LeaderboardFragment.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public LeaderboardFragment_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LeaderboardFragment.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new LeaderboardFragment_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment.Presenter instance) {
    // Each injectMembers call takes a fresh value from the provider.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
