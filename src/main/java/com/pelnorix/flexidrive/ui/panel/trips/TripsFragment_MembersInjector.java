/*
 * Fills a TripsFragment's toolbar presenter through the base class's injector, then its presenter.
 * It pulls one value from each provider per injectMembers call.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripsFragment_MembersInjector implements MembersInjector<TripsFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<TripsFragment.Presenter> presenterProvider;

  public TripsFragment_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<TripsFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripsFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<TripsFragment.Presenter> presenterProvider) {
    return new TripsFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TripsFragment instance) {
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the trips component can set the field without building this injector. It writes the
   * package-visible field directly, so that field cannot become private.
   */
  public static void injectPresenter(TripsFragment instance, TripsFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
