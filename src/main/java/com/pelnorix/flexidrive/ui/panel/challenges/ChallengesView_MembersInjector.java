/*
 * Dagger members injector that sets the presenter field of a ChallengesView. injectMembers asks
 * the provider on each call, while the static injectPresenter lets a component assign a presenter
 * it already holds.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesView_MembersInjector
    implements MembersInjector<ChallengesView> {
  private final Provider<ChallengesFragment.Presenter> presenterProvider;

  public ChallengesView_MembersInjector(
      Provider<ChallengesFragment.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChallengesView> create(
      Provider<ChallengesFragment.Presenter> presenterProvider) {
    return new ChallengesView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChallengesView instance) {
    // Whether repeated calls get the same presenter depends on how the supplied provider is
    // scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChallengesView instance, ChallengesFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
