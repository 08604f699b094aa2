/*
 * Sets MembersView's package-visible presenter field. injectMembers takes a presenter from the
 * provider on each call and passes it to the static injectPresenter, which a caller already
 * holding a presenter can use directly; whether the instance is shared depends on the provider's
 * scope.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembersView_MembersInjector implements MembersInjector<MembersView> {
  private final Provider<MembersActivity.Presenter> presenterProvider;

  public MembersView_MembersInjector(Provider<MembersActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembersView> create(
      Provider<MembersActivity.Presenter> presenterProvider) {
    return new MembersView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MembersView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MembersView instance, MembersActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
