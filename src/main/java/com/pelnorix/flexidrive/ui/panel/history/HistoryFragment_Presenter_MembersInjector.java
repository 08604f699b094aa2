/*
 * Sets only the analytics field that a Presenter inherits from its analytics base presenter, the
 * same step the factory performs after construction. The data service and bus are left alone
 * because they come through the constructor.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_Presenter_MembersInjector implements MembersInjector<HistoryFragment.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public HistoryFragment_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HistoryFragment.Presenter> create(Provider<Analytics> analyticsProvider) {
    return new HistoryFragment_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(HistoryFragment.Presenter instance) {
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
