/*
 * Sets the analytics field on an already constructed LoginActivity.Presenter by delegating to
 * AnalyticsPresenter_MembersInjector. The provider is resolved again on every injectMembers call.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_Presenter_MembersInjector
    implements MembersInjector<LoginActivity.Presenter> {
  private final Provider<Analytics> analyticsProvider;

  public LoginActivity_Presenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Stores the provider only; no Analytics value is fetched until injectMembers runs.
   */
  public static MembersInjector<LoginActivity.Presenter> create(
      Provider<Analytics> analyticsProvider) {
    return new LoginActivity_Presenter_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(LoginActivity.Presenter instance) {
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
  }
}
