/*
 * Creates TeamsActivity.Presenter instances. The four constructor dependencies come from
 * providers, and Analytics is injected into the finished object afterwards. Every get() call
 * builds a new presenter.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamsActivity_Presenter_Factory
    implements Factory<TeamsActivity.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<ChallengeDetail> challengeProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  /**
   * Analytics is not a constructor argument. It is injected into a field declared on
   * AnalyticsPresenter.
   */
  private final Provider<Analytics> analyticsProvider;

  public TeamsActivity_Presenter_Factory(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<DataService> dataServiceProvider,
      Provider<ChallengeDetail> challengeProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.challengeProvider = challengeProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TeamsActivity.Presenter get() {
    TeamsActivity.Presenter instance = new TeamsActivity.Presenter(
        screenSwitcherProvider.get(),
        dataServiceProvider.get(),
        challengeProvider.get(),
        dialogPresenterProvider.get());
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Takes the five providers in the same order as the constructor, and only stores them.
   */
  public static TeamsActivity_Presenter_Factory create(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<DataService> dataServiceProvider,
      Provider<ChallengeDetail> challengeProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new TeamsActivity_Presenter_Factory(
        screenSwitcherProvider,
        dataServiceProvider,
        challengeProvider,
        dialogPresenterProvider,
        analyticsProvider);
  }

  /** Proxies {@link TeamsActivity.Presenter#Presenter(ActivityScreenSwitcher, DataService, ChallengeDetail, DialogPresenter)}. */
  public static TeamsActivity.Presenter newInstance(
      ActivityScreenSwitcher screenSwitcher,
      DataService dataService,
      ChallengeDetail challenge,
      DialogPresenter dialogPresenter) {
    // Unlike get, this does not inject Analytics. A presenter made this way has none until
    // AnalyticsPresenter_MembersInjector.injectAnalytics is applied.
    return new TeamsActivity.Presenter(screenSwitcher, dataService, challenge, dialogPresenter);
  }
}
