/*
 * Injects the Analytics field that AnalyticsPresenter declares into an existing
 * ChallengesFragment.Presenter, taking a fresh value from the provider on each call. Constructor
 * arguments are not touched here.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesFragment_Presenter_MembersInjector implements MembersInjector<ChallengesFragment.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public ChallengesFragment_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChallengesFragment.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new ChallengesFragment_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment.Presenter instance) {
    // Delegates to AnalyticsPresenter's injector because the field belongs to the superclass.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
