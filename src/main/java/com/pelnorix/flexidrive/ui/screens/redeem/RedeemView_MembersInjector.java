/*
 * Sets the presenter field of a RedeemView, either from a provider on each injectMembers call or,
 * through the static injectPresenter the component uses, from a value it has already fetched. The
 * field is written directly, without a null check.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemView_MembersInjector implements MembersInjector<RedeemView> {
  private final Provider<Presenter> presenterProvider;

  public RedeemView_MembersInjector(Provider<Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemView> create(Provider<Presenter> presenterProvider) {
    return new RedeemView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedeemView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RedeemView instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
