/*
 * Builds SettingPresenter objects for Dagger by holding one Provider per constructor argument and
 * resolving all of them when a presenter is requested. The static create method wraps a set of
 * providers in a factory, and newInstance builds a presenter directly from values that are already
 * resolved. Both paths pass the arguments in the same fixed order as the SettingPresenter
 * constructor. The two StringPreference providers have the same type, so only their position keeps
 * the id preference and the auth preference apart.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.app.Application;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfilePhotoUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfileUseCase;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetProfileUseCase> profileUseCaseProvider;

  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  private final Provider<UpdateProfilePhotoUseCase> updatePhotoUseCaseProvider;

  /**
   * Has the same type as preferenceAuthProvider, so swapping the two in the constructor would
   * still compile but would give the presenter the wrong preference.
   */
  private final Provider<StringPreference> preferenceIdProvider;

  private final Provider<StringPreference> preferenceAuthProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<Analytics> analyticsProvider;

  public SettingPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<GetProfileUseCase> profileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<UpdateProfilePhotoUseCase> updatePhotoUseCaseProvider,
      Provider<StringPreference> preferenceIdProvider,
      Provider<StringPreference> preferenceAuthProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<Analytics> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    this.updatePhotoUseCaseProvider = updatePhotoUseCaseProvider;
    this.preferenceIdProvider = preferenceIdProvider;
    this.preferenceAuthProvider = preferenceAuthProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Calls each of the nine providers once, in constructor order. It returns a new SettingPresenter
   * on every call, and each provider decides whether it hands back a fresh dependency or a shared
   * one.
   */
  @Override
  public SettingPresenter get() {
    return new SettingPresenter(
        applicationProvider.get(), 
        profileUseCaseProvider.get(), 
        updateProfileUseCaseProvider.get(), 
        updatePhotoUseCaseProvider.get(), 
        preferenceIdProvider.get(), 
        preferenceAuthProvider.get(), 
        drawerPresenterProvider.get(), 
        screenSwitcherProvider.get(), 
        analyticsProvider.get());
  }

  /**
   * Static entry point that takes its providers in the same order as the constructor. Nothing is
   * resolved here; each get() call on the result resolves them later.
   */
  public static SettingPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetProfileUseCase> profileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider,
      Provider<UpdateProfilePhotoUseCase> updatePhotoUseCaseProvider,
      Provider<StringPreference> preferenceIdProvider,
      Provider<StringPreference> preferenceAuthProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<Analytics> analyticsProvider) {
    return new SettingPresenter_Factory(
        applicationProvider,
        profileUseCaseProvider,
        updateProfileUseCaseProvider,
        updatePhotoUseCaseProvider,
        preferenceIdProvider,
        preferenceAuthProvider,
        drawerPresenterProvider,
        screenSwitcherProvider,
        analyticsProvider);
  }

  /**
   * Skips the providers entirely, so callers must supply concrete values in the constructor's
   * order, with the id preference before the auth preference.
   */
  public static SettingPresenter newInstance(
      Application application,
      GetProfileUseCase profileUseCase,
      UpdateProfileUseCase updateProfileUseCase,
      UpdateProfilePhotoUseCase updatePhotoUseCase,
      StringPreference idPreference,
      StringPreference authPreference,
      DrawerPresenter drawerPresenter,
      ActivityScreenSwitcher screenSwitcher,
      Analytics analytics) {
    return new SettingPresenter(
        application,
        profileUseCase,
        updateProfileUseCase,
        updatePhotoUseCase,
        idPreference,
        authPreference,
        drawerPresenter,
        screenSwitcher,
        analytics);
  }
}
