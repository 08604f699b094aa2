/*
 * Sets the presenter field on an InviteView. The static injectPresenter lets a component assign a
 * presenter it already holds without creating an injector instance.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static injection of {@link InviteView}.
 */
public final class InviteView_MembersInjector implements MembersInjector<InviteView> {
  private final Provider<InviteActivity.Presenter> presenterProvider;

  public InviteView_MembersInjector(Provider<InviteActivity.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteView> create(Provider<InviteActivity.Presenter> presenterProvider) {  
    return new InviteView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteView instance) {  
    // The provider is read on every call, so several views share one presenter only when that
    // provider caches.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InviteView instance, InviteActivity.Presenter presenter) {  
    instance.presenter = presenter;
  }
}
