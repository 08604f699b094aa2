/*
 * Sets SettingView's package-visible presenter field for Dagger. injectMembers gets a presenter
 * from the provider on each call and passes it to the static injectPresenter, which can also be
 * called directly with an already-resolved presenter.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingView_MembersInjector implements MembersInjector<SettingView> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingView_MembersInjector(Provider<SettingPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingView> create(Provider<SettingPresenter> presenterProvider) {  
      return new SettingView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingView instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingView instance, SettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
