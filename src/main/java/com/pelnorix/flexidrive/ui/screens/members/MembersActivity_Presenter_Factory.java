/*
 * Builds MembersActivity.Presenter instances for the dependency graph. get takes a Team and a
 * DataService from their providers and builds the presenter through newInstance. It then sets the
 * presenter's analytics through AnalyticsPresenter_MembersInjector and returns it. Every provider
 * is queried on each get call, so whether the same team, service or analytics object is reused
 * depends on how those providers are scoped.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.models.Team;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembersActivity_Presenter_Factory implements Factory<MembersActivity.Presenter> {
  private final Provider<Team> teamProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public MembersActivity_Presenter_Factory(
      Provider<Team> teamProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.teamProvider = teamProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MembersActivity.Presenter get() {
    MembersActivity.Presenter instance = newInstance(teamProvider.get(), dataServiceProvider.get());
    // Analytics is field-injected only after the constructor returns, so it is not yet set while
    // the Presenter constructor runs.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static MembersActivity_Presenter_Factory create(
      Provider<Team> teamProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new MembersActivity_Presenter_Factory(
        teamProvider, dataServiceProvider, analyticsProvider);
  }

  /**
   * Builds a presenter from arguments the caller already holds, without providers, and skips the
   * analytics injection that get performs.
   */
  public static MembersActivity.Presenter newInstance(Team team, DataService dataService) {
    return new MembersActivity.Presenter(team, dataService);
  }
}
