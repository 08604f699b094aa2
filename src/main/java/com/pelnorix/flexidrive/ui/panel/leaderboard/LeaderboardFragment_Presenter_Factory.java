/*
 * Supplies LeaderboardFragment.Presenter instances. get() pulls a Type, DataService and
 * ActivityScreenSwitcher from the providers held in the fields and passes them to the Presenter
 * constructor. It then sets the analytics member through AnalyticsPresenter_MembersInjector.
 * Construction has to come first, so analytics is not yet set while the constructor runs.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderboardFragment_Presenter_Factory
    implements Factory<LeaderboardFragment.Presenter> {
  private final Provider<LeaderboardFragment.Type> typeProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<Analytics> analyticsProvider;

  public LeaderboardFragment_Presenter_Factory(
      Provider<LeaderboardFragment.Type> typeProvider,
      Provider<DataService> dataServiceProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<Analytics> analyticsProvider) {
    this.typeProvider = typeProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LeaderboardFragment.Presenter get() {
    // Each call asks every provider again and builds a new Presenter.
    LeaderboardFragment.Presenter instance =
        new LeaderboardFragment.Presenter(
            typeProvider.get(), dataServiceProvider.get(), screenSwitcherProvider.get());
    // Analytics is set as a member, not passed to the constructor, so it is present only after
    // this line.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static LeaderboardFragment_Presenter_Factory create(
      Provider<LeaderboardFragment.Type> typeProvider,
      Provider<DataService> dataServiceProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<Analytics> analyticsProvider) {
    return new LeaderboardFragment_Presenter_Factory(
        typeProvider, dataServiceProvider, screenSwitcherProvider, analyticsProvider);
  }

  /**
   * Builds a Presenter without the analytics step, so a caller using this must inject analytics
   * itself, for example through LeaderboardFragment_Presenter_MembersInjector.
   */
  public static LeaderboardFragment.Presenter newInstance(
      LeaderboardFragment.Type type,
      DataService dataService,
      ActivityScreenSwitcher screenSwitcher) {
    return new LeaderboardFragment.Presenter(type, dataService, screenSwitcher);
  }
}
