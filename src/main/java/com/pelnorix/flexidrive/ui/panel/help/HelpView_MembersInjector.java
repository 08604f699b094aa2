/*
 * Sets a HelpView's presenter field from a provider, with one get per injection. The static
 * injectPresenter lets the component assign a presenter it already holds.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpView_MembersInjector implements MembersInjector<HelpView> {
  private final Provider<HelpFragment.Presenter> presenterProvider;

  public HelpView_MembersInjector(Provider<HelpFragment.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpView> create(Provider<HelpFragment.Presenter> presenterProvider) {
    return new HelpView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HelpView instance, HelpFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
