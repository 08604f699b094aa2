/*
 * Dagger members injector for RawardsFragment: injectMembers first sets the toolbar presenter
 * field inherited from PanelFragment, through that class's injector, and then sets the rewards
 * Presenter field. The static injectPresenter lets a component set the field without an injector
 * instance, as DaggerRewardsComponent does.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RawardsFragment_MembersInjector implements MembersInjector<RawardsFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<RawardsFragment.Presenter> presenterProvider;

  public RawardsFragment_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<RawardsFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RawardsFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<RawardsFragment.Presenter> presenterProvider) {
    return new RawardsFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RawardsFragment instance) {
    // The superclass field is set first, the same order DaggerRewardsComponent uses when it
    // injects the fragment directly.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RawardsFragment instance,
      RawardsFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
