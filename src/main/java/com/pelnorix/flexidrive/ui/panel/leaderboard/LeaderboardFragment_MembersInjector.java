/*
 * Fills the two injectable fields of a LeaderboardFragment. The toolbar presenter declared on
 * PanelFragment is set through that class's injector, then the fragment's own presenter is set.
 * injectMembers takes one value from each provider per call.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<LeaderboardFragment.Presenter> presenterProvider;

  public LeaderboardFragment_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<LeaderboardFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<LeaderboardFragment.Presenter> presenterProvider) {
    return new LeaderboardFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so callers holding a presenter can set it without a MembersInjector instance;
   * DaggerLeaderboardComponent calls it directly with its scoped presenter. The field is written
   * as is, with no null check.
   */
  public static void injectPresenter(
      LeaderboardFragment instance, LeaderboardFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
