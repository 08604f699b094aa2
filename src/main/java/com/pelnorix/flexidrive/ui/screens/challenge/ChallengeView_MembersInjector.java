/*
 * Dagger members injector that sets ChallengeView's package-private presenter field. The static
 * injectPresenter is also called directly by DaggerChallengeComponent, which passes the presenter
 * from its own scoped provider.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeView_MembersInjector implements MembersInjector<ChallengeView> {
  private final Provider<ChallengeActivity.Presenter> presenterProvider;

  public ChallengeView_MembersInjector(Provider<ChallengeActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChallengeView> create(
      Provider<ChallengeActivity.Presenter> presenterProvider) {
    return new ChallengeView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChallengeView instance) {
    // Takes a fresh value from the provider on each call; whether that is a shared instance
    // depends on the provider supplied.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChallengeView instance, ChallengeActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
