/*
 * Injects only the analytics field into an existing help presenter, passing the assignment to the
 * base presenter's injector and fetching one analytics value per call.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_Presenter_MembersInjector implements MembersInjector<HelpFragment.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public HelpFragment_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<HelpFragment.Presenter> create(Provider<Analytics> analyticsProvider) {
    return new HelpFragment_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(HelpFragment.Presenter instance) {
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
