/*
 * Dagger factory for RawardsFragment.Presenter: get() builds a new Presenter from the tab and
 * toolbar presenter providers on every call and leaves caching to the caller, which
 * DaggerRewardsComponent does with DoubleCheck. newInstance does the same construction from
 * objects that are already at hand.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RawardsFragment_Presenter_Factory implements Factory<RawardsFragment.Presenter> {
  private final Provider<TabPresenter> tabPresenterProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  public RawardsFragment_Presenter_Factory(Provider<TabPresenter> tabPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider) {
    this.tabPresenterProvider = tabPresenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
  }

  @Override
  public RawardsFragment.Presenter get() {
    // Arguments follow the Presenter constructor order: tab presenter first, then toolbar
    // presenter.
    return new RawardsFragment.Presenter(tabPresenterProvider.get(), toolbarPresenterProvider.get());
  }

  public static RawardsFragment_Presenter_Factory create(
      Provider<TabPresenter> tabPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider) {
    return new RawardsFragment_Presenter_Factory(tabPresenterProvider, toolbarPresenterProvider);
  }

  public static RawardsFragment.Presenter newInstance(TabPresenter tabPresenter,
      ToolbarPresenter toolbarPresenter) {
    return new RawardsFragment.Presenter(tabPresenter, toolbarPresenter);
  }
}
