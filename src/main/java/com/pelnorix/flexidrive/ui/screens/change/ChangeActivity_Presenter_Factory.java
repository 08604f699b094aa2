/*
 * Builds ChangeActivity.Presenter instances from five providers, in the constructor's parameter
 * order. get asks every provider for a value each time and constructs a new Presenter, so any
 * sharing of one Presenter comes from whatever wraps this factory. newInstance skips the providers
 * and takes the values directly.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.models.LoginAuthData;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeActivity_Presenter_Factory implements Factory<ChangeActivity.Presenter> {
  private final Provider<DataService> dataServiceProvider;
  private final Provider<ToastPresenter> toastProvider;
  private final Provider<SmokePresenter> smokePresenterProvider;
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;
  private final Provider<LoginAuthData> loginAuthDataProvider;

  public ChangeActivity_Presenter_Factory(
      Provider<DataService> dataServiceProvider,
      Provider<ToastPresenter> toastProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<LoginAuthData> loginAuthDataProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.toastProvider = toastProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.loginAuthDataProvider = loginAuthDataProvider;
  }

  /**
   * Provider order must match the Presenter constructor: dataService, toast, smoke,
   * screenSwitcher, loginAuthData. The last one yields null when the module holds none.
   */
  @Override
  public ChangeActivity.Presenter get() {
    return new ChangeActivity.Presenter(
        dataServiceProvider.get(),
        toastProvider.get(),
        smokePresenterProvider.get(),
        screenSwitcherProvider.get(),
        loginAuthDataProvider.get());
  }

  /**
   * Static wrapper over the constructor with identical arguments.
   */
  public static ChangeActivity_Presenter_Factory create(
      Provider<DataService> dataServiceProvider,
      Provider<ToastPresenter> toastProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<LoginAuthData> loginAuthDataProvider) {
    return new ChangeActivity_Presenter_Factory(
        dataServiceProvider,
        toastProvider,
        smokePresenterProvider,
        screenSwitcherProvider,
        loginAuthDataProvider);
  }

  /** Proxies {@link ChangeActivity.Presenter#Presenter(DataService, ToastPresenter, SmokePresenter, ActivityScreenSwitcher, LoginAuthData)}. */
  public static ChangeActivity.Presenter newInstance(
      DataService dataService,
      ToastPresenter toastPresenter,
      SmokePresenter smokePresenter,
      ActivityScreenSwitcher screenSwitcher,
      LoginAuthData loginAuthData) {
    return new ChangeActivity.Presenter(dataService, toastPresenter, smokePresenter, screenSwitcher, loginAuthData);
  }
}
