/*
 * Sets MainView's presenter field from a Provider. injectMembers asks the provider once per call
 * and hands the result to the static injectPresenter. That method writes the package-visible field
 * directly, so it can be used without an injector instance.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainView_MembersInjector implements MembersInjector<MainView> {
  private final Provider<MainActivity.Presenter> presenterProvider;

  public MainView_MembersInjector(Provider<MainActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainView> create(
      Provider<MainActivity.Presenter> presenterProvider) {
    return new MainView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainView instance, MainActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
