/*
 * Fills the injectable fields of a LoginActivity from five providers. Each provider is asked for
 * one value per injectMembers call. The screen switcher and smoke presenter are set through
 * NoToolbarActivity_MembersInjector's static helpers, because those fields belong to that base.
 * The presenter, toast presenter and dialog presenter are set by this type's own static helpers,
 * which callers can also use on their own to set a single field.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import com.pelnorix.flexidrive.base.NoToolbarActivity_MembersInjector;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are kept unresolved; get() is only called inside injectMembers, and whether repeated
   * calls return the same object depends on the binding behind each provider.
   */
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<LoginActivity.Presenter> presenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<LoginActivity.Presenter> presenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.presenterProvider = presenterProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<LoginActivity.Presenter> presenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider) {
    return new LoginActivity_MembersInjector(
        activityScreenSwitcherProvider,
        smokePresenterProvider,
        presenterProvider,
        toastPresenterProvider,
        dialogPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Base-class fields are set before this class's own fields, and each provider's get() runs
    // exactly once per call.
    NoToolbarActivity_MembersInjector.injectActivityScreenSwitcher(
        instance, activityScreenSwitcherProvider.get());
    NoToolbarActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectToastPresenter(instance, toastPresenterProvider.get());
    injectDialogPresenter(instance, dialogPresenterProvider.get());
  }

  /**
   * Assigns the package-visible field directly, with no null check, so passing null leaves the
   * activity without a presenter.
   */
  public static void injectPresenter(
      LoginActivity instance, LoginActivity.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectToastPresenter(
      LoginActivity instance, ToastPresenter toastPresenter) {
    instance.toastPresenter = toastPresenter;
  }

  public static void injectDialogPresenter(
      LoginActivity instance, DialogPresenter dialogPresenter) {
    instance.dialogPresenter = dialogPresenter;
  }
}
