/*
 * Fills the presenter field of a WalletsView. injectMembers takes the instance from its provider,
 * and injectPresenter takes one the caller already holds.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletsView_MembersInjector implements MembersInjector<WalletsView> {
  private final Provider<WalletsFragment.Presenter> presenterProvider;

  public WalletsView_MembersInjector(Provider<WalletsFragment.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletsView> create(
      Provider<WalletsFragment.Presenter> presenterProvider) {
    return new WalletsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletsView instance) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WalletsView instance, WalletsFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
