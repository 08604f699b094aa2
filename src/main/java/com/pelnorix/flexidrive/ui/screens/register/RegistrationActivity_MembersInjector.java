/*
 * Fills a RegistrationActivity's injected fields from three providers. The screen switcher and
 * smoke presenter go through the base-class injector, and then the presenter is written directly
 * to the package-visible field. The static injectPresenter lets a component assign that field
 * without building this injector, as DaggerRegisterComponent does.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import com.pelnorix.flexidrive.base.NoToolbarActivity_MembersInjector;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<RegistrationActivity.Presenter> presenterProvider;

  public RegistrationActivity_MembersInjector(Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<RegistrationActivity.Presenter> presenterProvider) {
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<RegistrationActivity.Presenter> presenterProvider) {
    return new RegistrationActivity_MembersInjector(activityScreenSwitcherProvider, smokePresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Base-class fields are set before the subclass presenter, and each provider is queried once
    // per injectMembers call.
    NoToolbarActivity_MembersInjector.injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    NoToolbarActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field assignment with no null check, so whatever is passed is stored.
   */
  public static void injectPresenter(RegistrationActivity instance, RegistrationActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
