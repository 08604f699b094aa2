/*
 * Invite-screen component scoped to InviteScope and fed by AppComponent; it injects the activity
 * and the view and exposes the presenter.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@InviteScope
@Component(dependencies = AppComponent.class)
public interface InviteComponent extends InviteView.Injector {
    void inject(InviteActivity activity);
    InviteActivity.Presenter presenter();
}
