/*
 * Dagger component for the login screen, bound to LoginScope, drawing on AppComponent's bindings
 * and exposing injection for the activity, its view and the presenter.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@LoginScope
@Component(dependencies = {AppComponent.class}, modules = {LoginModule.class})
public interface LoginComponent extends LoginView.Injector {

    void inject(LoginActivity loginActivity);
    LoginActivity.Presenter presenter();
}
