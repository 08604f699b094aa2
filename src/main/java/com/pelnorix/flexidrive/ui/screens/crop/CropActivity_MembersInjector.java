/*
 * Fills every @Inject field of a CropActivity from eight providers: the seven fields that
 * FlexiDriveNoDrawerActivity declares, which are set through that class's own injector helpers,
 * and the activity's presenter. create() and the constructor only store the providers, and nothing
 * is fetched until injectMembers runs. Each call to injectMembers calls get() on all eight
 * providers again, so whether the activity gets shared or new objects depends on how each provider
 * was built.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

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

public final class CropActivity_MembersInjector implements MembersInjector<CropActivity> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<StringPreference> authKeyProvider;

  private final Provider<CropActivity.Presenter> presenterProvider;

  /**
   * The parameter order must match the order create() passes; several providers differ only in
   * their type argument, so a mix-up between two of the same type would still compile.
   */
  public CropActivity_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider, 
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, 
      Provider<SmokePresenter> smokePresenterProvider, 
      Provider<ToastPresenter> toastPresenterProvider, 
      Provider<DialogPresenter> dialogPresenterProvider, 
      Provider<DataService> dataServiceProvider, 
      Provider<StringPreference> authKeyProvider, 
      Provider<CropActivity.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.authKeyProvider = authKeyProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CropActivity> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider, 
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, 
      Provider<SmokePresenter> smokePresenterProvider, 
      Provider<ToastPresenter> toastPresenterProvider, 
      Provider<DialogPresenter> dialogPresenterProvider, 
      Provider<DataService> dataServiceProvider, 
      Provider<StringPreference> authKeyProvider, 
      Provider<CropActivity.Presenter> presenterProvider) {  
      return new CropActivity_MembersInjector(toolbarPresenterProvider, activityScreenSwitcherProvider, smokePresenterProvider, toastPresenterProvider, dialogPresenterProvider, dataServiceProvider, authKeyProvider, presenterProvider);
  }

  /**
   * Sets the base-class fields first and the presenter last. The presenter field is assigned
   * directly because it is visible within this package.
   */
  @Override
  public void injectMembers(CropActivity instance) {
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the seven base-class fields as they are.
   */
  public static void injectPresenter(CropActivity instance, CropActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
