/*
 * Declares the registration component, which depends on AppComponent, injects the activity and the
 * view, and exposes their shared Presenter.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@RegisterScope
@Component(dependencies = AppComponent.class)
public interface RegisterComponent extends RegistrationView.Injector {

  void inject(RegistrationActivity activity);

  RegistrationActivity.Presenter presenter();

}
