/*
 * Fills the injectable fields of TeamsActivity. Seven base-class dependencies go through the
 * static helpers of FlexiDriveNoDrawerActivity_MembersInjector, and the screen's own presenter is
 * set last. Each dependency is fetched from its Provider at injection time, so reuse versus fresh
 * instances is decided by the providers. It serves TeamsComponent.inject(TeamsActivity), which the
 * activity calls from onCreateComponent.
 */
package com.pelnorix.flexidrive.ui.screens.team;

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

public final class TeamsActivity_MembersInjector implements MembersInjector<TeamsActivity> {
  /**
   * The first seven providers feed fields declared on FlexiDriveNoDrawerActivity rather than on
   * TeamsActivity.
   */
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * Supplies the StringPreference that the base class receives through injectAuthKey.
   */
  private final Provider<StringPreference> authKeyProvider;

  /**
   * Supplies the TeamsActivity.Presenter written into the activity's presenter field.
   */
  private final Provider<TeamsActivity.Presenter> presenterProvider;

  /**
   * Stores the providers only. Nothing is fetched until injectMembers runs.
   */
  public TeamsActivity_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<TeamsActivity.Presenter> presenterProvider) {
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
   * Static entry point. It takes the same eight providers in the same order as the constructor,
   * and swapping two of the same type would go unnoticed by the compiler.
   */
  public static MembersInjector<TeamsActivity> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<TeamsActivity.Presenter> presenterProvider) {
    return new TeamsActivity_MembersInjector(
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
  public void injectMembers(TeamsActivity instance) {
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which only compiles because TeamsActivity.presenter is not
   * private.
   */
  public static void injectPresenter(
      TeamsActivity instance, TeamsActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
