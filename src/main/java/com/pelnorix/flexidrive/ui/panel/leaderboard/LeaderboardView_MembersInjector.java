/*
 * Sets the presenter field of a LeaderboardView from a Presenter provider. The static
 * injectPresenter writes the package-private field directly, which works because both classes
 * share one package.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardView_MembersInjector implements MembersInjector<LeaderboardView> {
  private final Provider<LeaderboardFragment.Presenter> presenterProvider;

  public LeaderboardView_MembersInjector(Provider<LeaderboardFragment.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeaderboardView> create(
      Provider<LeaderboardFragment.Presenter> presenterProvider) {
    return new LeaderboardView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeaderboardView instance) {
    // Each call takes a presenter from the provider, so whether views share one depends on that
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LeaderboardView instance, LeaderboardFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
