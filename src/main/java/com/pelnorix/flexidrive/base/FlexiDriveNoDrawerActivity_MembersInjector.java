/*
 * Dagger members injector that fills the injected fields of FlexiDriveNoDrawerActivity. It holds
 * one Provider per field, and injectMembers pulls a value from each provider and assigns it
 * through the static inject methods in a fixed order. The static methods write the package-private
 * fields directly, which is why the injector sits in the same package and those fields are not
 * private. Whether each get() returns a shared or a new object is decided by the binding scope
 * behind the provider, not here.
 */
package com.pelnorix.flexidrive.base;

import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlexiDriveNoDrawerActivity_MembersInjector implements MembersInjector<FlexiDriveNoDrawerActivity> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<StringPreference> authKeyProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public FlexiDriveNoDrawerActivity_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<ToastPresenter> toastPresenterProvider, Provider<DialogPresenter> dialogPresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.authKeyProvider = authKeyProvider;
  }

  /**
   * Static factory equivalent to the constructor; arguments are passed on in the same order.
   */
  public static MembersInjector<FlexiDriveNoDrawerActivity> create(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<ToastPresenter> toastPresenterProvider, Provider<DialogPresenter> dialogPresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider) {
    return new FlexiDriveNoDrawerActivity_MembersInjector(toolbarPresenterProvider, activityScreenSwitcherProvider, smokePresenterProvider, toastPresenterProvider, dialogPresenterProvider, dataServiceProvider, authKeyProvider);
  }

  @Override
  public void injectMembers(FlexiDriveNoDrawerActivity instance) {
    // get() is called once per field on every injection, so injecting the same activity twice
    // calls every provider twice.
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    injectSmokePresenter(instance, smokePresenterProvider.get());
    injectToastPresenter(instance, toastPresenterProvider.get());
    injectDialogPresenter(instance, dialogPresenterProvider.get());
    injectDataService(instance, dataServiceProvider.get());
    injectAuthKey(instance, authKeyProvider.get());
  }

  /**
   * Assigns without a null check; a null from a provider leaves the field null, which
   * FlexiDriveNoDrawerActivity.onCreate reports by throwing for the five fields it checks.
   */
  public static void injectToolbarPresenter(FlexiDriveNoDrawerActivity instance,
      ToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectActivityScreenSwitcher(FlexiDriveNoDrawerActivity instance,
      ActivityScreenSwitcher activityScreenSwitcher) {
    instance.activityScreenSwitcher = activityScreenSwitcher;
  }

  public static void injectSmokePresenter(FlexiDriveNoDrawerActivity instance,
      SmokePresenter smokePresenter) {
    instance.smokePresenter = smokePresenter;
  }

  public static void injectToastPresenter(FlexiDriveNoDrawerActivity instance,
      ToastPresenter toastPresenter) {
    instance.toastPresenter = toastPresenter;
  }

  public static void injectDialogPresenter(FlexiDriveNoDrawerActivity instance,
      DialogPresenter dialogPresenter) {
    instance.dialogPresenter = dialogPresenter;
  }

  public static void injectDataService(FlexiDriveNoDrawerActivity instance,
      DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectAuthKey(FlexiDriveNoDrawerActivity instance,
      StringPreference authKey) {
    // authKey is the StringPreference bound under AuthKeyQualifier, so the qualified binding
    // decides which preference arrives here.
    instance.authKey = authKey;
  }
}
