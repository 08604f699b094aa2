/*
 * Sets only the inherited analytics field on an existing ChallengeActivity.Presenter, using
 * AnalyticsPresenter's static setter; the values passed to the constructor are left alone.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeActivity_Presenter_MembersInjector implements MembersInjector<ChallengeActivity.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public ChallengeActivity_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChallengeActivity.Presenter> create(Provider<Analytics> analyticsProvider) {
    return new ChallengeActivity_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ChallengeActivity.Presenter instance) {
    // The provider is asked again on every call.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
