/*
 * Sets TeamsView's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on every call, so whether views share one presenter depends on the provider.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamsView_MembersInjector implements MembersInjector<TeamsView> {
  private final Provider<TeamsActivity.Presenter> presenterProvider;

  public TeamsView_MembersInjector(Provider<TeamsActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamsView> create(
      Provider<TeamsActivity.Presenter> presenterProvider) {
    return new TeamsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamsView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a component can set the field without creating an injector instance; it writes the
   * package-private field directly.
   */
  public static void injectPresenter(TeamsView instance, TeamsActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
