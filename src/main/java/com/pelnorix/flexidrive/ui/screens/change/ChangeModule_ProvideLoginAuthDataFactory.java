/*
 * Dagger factory that gets LoginAuthData by calling the wrapped ChangeModule's provide method.
 * Both get and the static helper return the module's value as is, null included.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import com.pelnorix.flexidrive.ui.models.LoginAuthData;

import dagger.internal.Factory;

public final class ChangeModule_ProvideLoginAuthDataFactory implements Factory<LoginAuthData> {
  private final ChangeModule module;

  public ChangeModule_ProvideLoginAuthDataFactory(ChangeModule module) {
    this.module = module;
  }

  @Override
  public LoginAuthData get() {
    return provideLoginAuthData(module);
  }

  public static ChangeModule_ProvideLoginAuthDataFactory create(ChangeModule module) {
    return new ChangeModule_ProvideLoginAuthDataFactory(module);
  }

  public static LoginAuthData provideLoginAuthData(ChangeModule module) {
    return module.provideLoginAuthData();
  }
}
