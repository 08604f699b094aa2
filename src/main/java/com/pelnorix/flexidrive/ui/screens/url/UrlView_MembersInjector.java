/*
 * Sets UrlView's presenter field from a provider. injectMembers fetches a presenter on each call,
 * while the static injectPresenter lets DaggerUrlComponent assign one directly without building
 * this injector.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrlView_MembersInjector implements MembersInjector<UrlView> {
  private final Provider<UrlPresenter> presenterProvider;

  public UrlView_MembersInjector(Provider<UrlPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UrlView> create(Provider<UrlPresenter> presenterProvider) {
    return new UrlView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UrlView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UrlView instance, UrlPresenter presenter) {
    // Assigns without a null check.
    instance.presenter = presenter;
  }
}
