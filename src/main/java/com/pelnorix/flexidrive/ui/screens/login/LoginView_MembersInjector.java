/*
 * Sets the presenter field on a LoginView from a provider, resolving it once per injectMembers
 * call. The static injectPresenter writes the package-visible field directly and can also be
 * called on its own.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginView_MembersInjector implements MembersInjector<LoginView> {
  private final Provider<LoginActivity.Presenter> presenterProvider;

  /**
   * Stores the provider only; no presenter is created until injectMembers runs.
   */
  public LoginView_MembersInjector(Provider<LoginActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LoginView> create(
      Provider<LoginActivity.Presenter> presenterProvider) {
    return new LoginView_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      LoginView instance, LoginActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
