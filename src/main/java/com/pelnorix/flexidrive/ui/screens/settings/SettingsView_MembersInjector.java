/*
 * Sets SettingsView's presenter: injectMembers asks the provider for a presenter on every call and
 * assigns it straight to the field. That field must stay visible to this package for the
 * assignment to compile. create and the constructor only keep the provider.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsView_MembersInjector implements MembersInjector<SettingsView> {
  private final Provider<SettingsActivity.Presenter> presenterProvider;

  public SettingsView_MembersInjector(Provider<SettingsActivity.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsView> create(Provider<SettingsActivity.Presenter> presenterProvider) {
    return new SettingsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsView instance, SettingsActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
