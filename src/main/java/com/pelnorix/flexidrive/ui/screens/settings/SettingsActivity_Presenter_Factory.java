/*
 * Creates settings presenters from twelve providers. Each get call asks every provider for a
 * value, in parameter order, and passes them to a new Presenter, so nothing is cached here. A
 * caller that needs one shared presenter has to wrap this factory, the way DoubleCheck wraps the
 * invite presenter's factory. create is the static way to build the factory from the same
 * arguments.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import android.app.Application;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfilePhotoUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfileUseCase;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsActivity_Presenter_Factory implements Factory<SettingsActivity.Presenter> {
  private final Provider<Application> applicationProvider;
  private final Provider<GetProfileUseCase> profileUseCaseProvider;
  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;
  private final Provider<UpdateProfilePhotoUseCase> updatePhotoUseCaseProvider;
  /**
   * Three StringPreference providers share a type, so only their position tells them apart: id,
   * auth, then promo. Swapping two at construction compiles and silently hands the presenter the
   * wrong preference.
   */
  private final Provider<StringPreference> preferenceIdProvider;
  private final Provider<StringPreference> preferenceAuthProvider;
  private final Provider<StringPreference> promoProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;
  /**
   * Asked once per get, like the rest; the settings component also exposes a "settings"-named
   * RxPermissions.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider fails only when get
   * calls it.
   */
  public SettingsActivity_Presenter_Factory(
      Provider<Application> applicationProvider,
      Provider<GetProfileUseCase> profileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<UpdateProfilePhotoUseCase> updatePhotoUseCaseProvider,
      Provider<StringPreference> preferenceIdProvider,
      Provider<StringPreference> preferenceAuthProvider,
      Provider<StringPreference> promoProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    this.updatePhotoUseCaseProvider = updatePhotoUseCaseProvider;
    this.preferenceIdProvider = preferenceIdProvider;
    this.preferenceAuthProvider = preferenceAuthProvider;
    this.promoProvider = promoProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Example: two get calls yield two distinct Presenters, each built from whatever the providers
   * return at that moment.
   */
  @Override
  public SettingsActivity.Presenter get() {
    // Arguments follow the presenter constructor's parameter order; the three preferences keep the
    // id, auth, promo order.
    return new SettingsActivity.Presenter(
        applicationProvider.get(),
        profileUseCaseProvider.get(),
        updateProfileUseCaseProvider.get(),
        updatePhotoUseCaseProvider.get(),
        preferenceIdProvider.get(),
        preferenceAuthProvider.get(),
        promoProvider.get(),
        drawerPresenterProvider.get(),
        screenSwitcherProvider.get(),
        rxPermissionsProvider.get(),
        dataServiceProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Same as the constructor; returns the concrete factory type rather than the Factory interface.
   */
  public static SettingsActivity_Presenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetProfileUseCase> profileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<UpdateProfilePhotoUseCase> updatePhotoUseCaseProvider,
      Provider<StringPreference> preferenceIdProvider,
      Provider<StringPreference> preferenceAuthProvider,
      Provider<StringPreference> promoProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<RxPermissions> rxPermissionsProvider,
      Provider<DataService> dataServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new SettingsActivity_Presenter_Factory(
        applicationProvider, profileUseCaseProvider, updateProfileUseCaseProvider, updatePhotoUseCaseProvider, preferenceIdProvider, preferenceAuthProvider, promoProvider, drawerPresenterProvider, screenSwitcherProvider, rxPermissionsProvider, dataServiceProvider, analyticsProvider);
  }
}
