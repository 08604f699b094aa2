/*
 * Creates RegistrationActivity.Presenter instances from the screen-switcher and smoke-presenter
 * providers. get() builds a new Presenter on every call; the sharing seen elsewhere comes only
 * from the DoubleCheck wrapper in DaggerRegisterComponent.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationActivity_Presenter_Factory implements Factory<RegistrationActivity.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  public RegistrationActivity_Presenter_Factory(Provider<ActivityScreenSwitcher> screenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider) {
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
  }

  @Override
  public RegistrationActivity.Presenter get() {
    return new RegistrationActivity.Presenter(screenSwitcherProvider.get(), smokePresenterProvider.get());
  }

  public static RegistrationActivity_Presenter_Factory create(Provider<ActivityScreenSwitcher> screenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider) {
    return new RegistrationActivity_Presenter_Factory(screenSwitcherProvider, smokePresenterProvider);
  }

  /**
   * Builds a Presenter from dependencies that are already resolved, without going through the
   * providers.
   */
  public static RegistrationActivity.Presenter newInstance(ActivityScreenSwitcher screenSwitcher, SmokePresenter smokePresenter) {
    return new RegistrationActivity.Presenter(screenSwitcher, smokePresenter);
  }
}
