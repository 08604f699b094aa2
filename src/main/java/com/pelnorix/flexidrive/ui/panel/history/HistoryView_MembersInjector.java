/*
 * Fills the presenter field of a HistoryView with a value from the provider given to the
 * constructor or create. injectMembers reads the provider once per call. The static
 * injectPresenter assigns a presenter it is handed directly.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryView_MembersInjector implements MembersInjector<HistoryView> {
  private final Provider<HistoryFragment.Presenter> presenterProvider;

  public HistoryView_MembersInjector(Provider<HistoryFragment.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryView> create(
      Provider<HistoryFragment.Presenter> presenterProvider) {
    return new HistoryView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HistoryView instance, HistoryFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
