/*
 * Dagger members injector for NoToolbarActivity: it keeps a provider for the screen switcher and
 * one for the smoke presenter, and injectMembers pulls one value from each and writes it straight
 * into the activity's package-private fields.
 */
package com.pelnorix.flexidrive.base;

import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoToolbarActivity_MembersInjector implements MembersInjector<NoToolbarActivity> {
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  public NoToolbarActivity_MembersInjector(Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider) {
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<NoToolbarActivity> create(Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider) {
    return new NoToolbarActivity_MembersInjector(activityScreenSwitcherProvider, smokePresenterProvider);
  }

  @Override
  public void injectMembers(NoToolbarActivity instance) {
    // Each injection calls get() on both providers; a null result stays in the field and makes
    // NoToolbarActivity.onCreate throw its IllegalStateException.
    injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    injectSmokePresenter(instance, smokePresenterProvider.get());
  }

  public static void injectActivityScreenSwitcher(NoToolbarActivity instance,
      ActivityScreenSwitcher activityScreenSwitcher) {
    instance.activityScreenSwitcher = activityScreenSwitcher;
  }

  public static void injectSmokePresenter(NoToolbarActivity instance,
      SmokePresenter smokePresenter) {
    instance.smokePresenter = smokePresenter;
  }
}
