/*
 * Fills the injected fields of a WalletsFragment. These are the toolbar presenter declared on
 * PanelFragment and the wallets presenter, each taken from its Provider when injectMembers runs.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletsFragment_MembersInjector implements MembersInjector<WalletsFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<WalletsFragment.Presenter> presenterProvider;

  public WalletsFragment_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<WalletsFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletsFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<WalletsFragment.Presenter> presenterProvider) {
    return new WalletsFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WalletsFragment instance) {
    // The inherited field is set through PanelFragment's injector, before the subclass field.
    PanelFragment_MembersInjector.injectToolbarPresenter(
        instance, toolbarPresenterProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field, for callers that already hold a presenter instance.
   */
  public static void injectPresenter(
      WalletsFragment instance, WalletsFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
