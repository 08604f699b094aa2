/*
 * Injects a HistoryFragment's two fields from providers: first the toolbar presenter through the
 * base fragment's injector, then the history presenter. DaggerHistoryComponent uses only the
 * static injectPresenter and passes values it obtained itself.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<HistoryFragment.Presenter> presenterProvider;

  public HistoryFragment_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<HistoryFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<HistoryFragment.Presenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the fragment's
   * package.
   */
  public static void injectPresenter(HistoryFragment instance, HistoryFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
