/*
 * Builds LoginActivity.Presenter objects for Dagger. get() resolves all seven providers, calls the
 * constructor, and then sets the analytics field, which belongs to the presenter's analytics base,
 * through AnalyticsPresenter_MembersInjector. create only wraps the providers and resolves none of
 * them. newInstance calls the constructor with ready values and skips the field-injection step.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import android.app.Application;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginActivity_Presenter_Factory implements Factory<LoginActivity.Presenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public LoginActivity_Presenter_Factory(
      Provider<Application> applicationProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LoginActivity.Presenter get() {
    // Each get() resolves one constructor argument, in the order the constructor declares them.
    LoginActivity.Presenter instance =
        new LoginActivity.Presenter(
            applicationProvider.get(),
            screenSwitcherProvider.get(),
            toastPresenterProvider.get(),
            smokePresenterProvider.get(),
            dialogPresenterProvider.get(),
            dataServiceProvider.get(),
            analyticsProvider.get());
    // Field injection runs only after the constructor returns and asks the analytics provider a
    // second time. Whether the constructor argument and the field hold the same object depends on
    // that binding's scope.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static LoginActivity_Presenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new LoginActivity_Presenter_Factory(
        applicationProvider,
        screenSwitcherProvider,
        toastPresenterProvider,
        smokePresenterProvider,
        dialogPresenterProvider,
        dataServiceProvider,
        analyticsProvider);
  }

  /** Proxies {@link LoginActivity.Presenter#Presenter(Application, ActivityScreenSwitcher, ToastPresenter, SmokePresenter, DialogPresenter, DataService, Analytics)}. */
  public static LoginActivity.Presenter newInstance(
      Application app,
      ActivityScreenSwitcher screenSwitcher,
      ToastPresenter toastPresenter,
      SmokePresenter smokePresenter,
      DialogPresenter dialogPresenter,
      DataService dataService,
      Analytics analytics) {
    // Unlike get(), this path leaves the injected analytics field unset. Callers that need it must
    // inject it afterwards, for example with LoginActivity_Presenter_MembersInjector.
    return new LoginActivity.Presenter(
        app,
        screenSwitcher,
        toastPresenter,
        smokePresenter,
        dialogPresenter,
        dataService,
        analytics);
  }
}
