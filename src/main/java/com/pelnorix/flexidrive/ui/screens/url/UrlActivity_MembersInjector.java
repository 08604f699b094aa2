/*
 * Injects a UrlActivity from eight providers. injectMembers sets the seven fields declared by
 * FlexiDriveNoDrawerActivity through that class's injector, then sets the screen's own presenter.
 * create and the constructor only store the providers, so nothing is fetched until injectMembers
 * runs, and each call fetches every dependency again. DaggerUrlComponent calls the static
 * injectPresenter directly and supplies the other values from AppComponent.
 */
package com.pelnorix.flexidrive.ui.screens.url;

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

public final class UrlActivity_MembersInjector implements MembersInjector<UrlActivity> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * Supplies the StringPreference that the base activity stores through injectAuthKey.
   */
  private final Provider<StringPreference> authKeyProvider;

  /**
   * Supplies UrlActivity.presenter. With a scoped provider, every activity injected through one
   * component gets the same presenter.
   */
  private final Provider<UrlPresenter> presenterProvider;

  public UrlActivity_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<UrlPresenter> presenterProvider) {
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
   * Works like the constructor and adds no checks, so a null provider only fails when
   * injectMembers calls it.
   */
  public static MembersInjector<UrlActivity> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<UrlPresenter> presenterProvider) {
    return new UrlActivity_MembersInjector(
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
  public void injectMembers(UrlActivity instance) {
    // Base-class fields are set before the presenter, in the same order as
    // DaggerUrlComponent.injectUrlActivity. A provider that throws leaves the later fields unset.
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
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class is in
   * UrlActivity's package. It accepts null without checking.
   */
  public static void injectPresenter(UrlActivity instance, UrlPresenter presenter) {
    instance.presenter = presenter;
  }
}
