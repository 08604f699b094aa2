/*
 * Sets the analytics member on an already built InviteActivity.Presenter by delegating to the
 * AnalyticsPresenter injector, the same step the factory's get() performs.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static injection of {@link InviteActivity.Presenter}.
 */
public final class InviteActivity_Presenter_MembersInjector implements MembersInjector<InviteActivity.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public InviteActivity_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {  
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<InviteActivity.Presenter> create(Provider<Analytics> analyticsProvider) {  
    return new InviteActivity_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(InviteActivity.Presenter instance) {  
    // The provider is read on each call, so which Analytics instance lands here depends on how
    // that provider is scoped.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
