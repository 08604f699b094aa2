/*
 * Sets ChangeView's package-private presenter field from a provider, calling its get once per
 * injectMembers call, so repeated injection overwrites the field.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeView_MembersInjector implements MembersInjector<ChangeView> {
  private final Provider<ChangeActivity.Presenter> presenterProvider;

  public ChangeView_MembersInjector(Provider<ChangeActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeView> create(
      Provider<ChangeActivity.Presenter> presenterProvider) {
    return new ChangeView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without building an injector.
   */
  public static void injectPresenter(
      ChangeView instance, ChangeActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
