/*
 * Fills DashFragment's injected fields: injectMembers gets a ToolbarPresenter and a Presenter from
 * their providers and assigns them, the toolbar through PanelFragment_MembersInjector and the
 * presenter directly. The providers are queried on every injectMembers call, so their scoping
 * decides whether instances are shared.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashFragment_MembersInjector implements MembersInjector<DashFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<DashFragment.Presenter> presenterProvider;

  public DashFragment_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<DashFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<DashFragment.Presenter> presenterProvider) {
    return new DashFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DashFragment instance) {
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write, which works because presenter is package-visible and this class is in
   * the same package.
   */
  public static void injectPresenter(DashFragment instance, DashFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
