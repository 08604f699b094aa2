/*
 * Performs field injection for TripActivity. It is built once with one provider per dependency,
 * and injectMembers pulls a value from each provider and writes it into the activity. The fields
 * declared by the FlexiDriveNoDrawerActivity base go first, through that base's injector, followed
 * by the activity's own presenter, dialog presenter and toast presenter fields. The static inject
 * methods each set a single own field, for callers that already hold the value.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripActivity_MembersInjector implements MembersInjector<TripActivity> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * Supplies the StringPreference written into the base class's auth key field.
   */
  private final Provider<StringPreference> authKeyProvider;

  private final Provider<TripActivity.Presenter> presenterProvider;

  /**
   * Each argument is stored as given; the providers are asked for values only when injectMembers
   * runs, so construction does no lookups.
   */
  public TripActivity_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<TripActivity.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.authKeyProvider = authKeyProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<TripActivity> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<TripActivity.Presenter> presenterProvider) {
    return new TripActivity_MembersInjector(
        toolbarPresenterProvider,
        activityScreenSwitcherProvider,
        smokePresenterProvider,
        toastPresenterProvider,
        dialogPresenterProvider,
        dataServiceProvider,
        authKeyProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(TripActivity instance) {
    // Base-class fields are written first, through the base injector because they are declared
    // there, in the same order as the constructor's providers.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(
        instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(
        instance, activityScreenSwitcherProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(
        instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(
        instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(
        instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(
        instance, dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    // The activity's own fields come last; dialogPresenter and toastPresenter come from a second
    // get() on the same providers, so whether they match the base-class instances depends on how
    // those providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.dialogPresenter = dialogPresenterProvider.get();
    instance.toastPresenter = toastPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves every other field as it was.
   */
  public static void injectPresenter(TripActivity instance, TripActivity.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, writes one field directly without consulting any provider.
   */
  public static void injectDialogPresenter(
      TripActivity instance, DialogPresenter dialogPresenter) {
    instance.dialogPresenter = dialogPresenter;
  }

  public static void injectToastPresenter(TripActivity instance, ToastPresenter toastPresenter) {
    instance.toastPresenter = toastPresenter;
  }
}
