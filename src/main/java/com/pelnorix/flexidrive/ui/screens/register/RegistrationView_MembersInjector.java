/*
 * Sets a RegistrationView's presenter field from a provider. The static injectPresenter performs
 * the same assignment for callers that already hold a presenter, as DaggerRegisterComponent does
 * when the view's constructor calls inject.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationView_MembersInjector implements MembersInjector<RegistrationView> {
  private final Provider<RegistrationActivity.Presenter> presenterProvider;

  public RegistrationView_MembersInjector(Provider<RegistrationActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationView> create(Provider<RegistrationActivity.Presenter> presenterProvider) {
    return new RegistrationView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegistrationView instance, RegistrationActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
