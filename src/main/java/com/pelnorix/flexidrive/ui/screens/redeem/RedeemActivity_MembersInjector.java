/*
 * Sets the injected fields of a RedeemActivity from three providers. The switcher and the smoke
 * presenter go into the base activity's fields through its own injector, then the presenter is
 * assigned here. Each provider's get is called once per injectMembers call. The static
 * injectPresenter is also used by the component, which fetches the presenter itself and skips this
 * class's providers.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.base.NoToolbarActivity_MembersInjector;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemActivity_MembersInjector implements MembersInjector<RedeemActivity> {
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<Presenter> presenterProvider;

  public RedeemActivity_MembersInjector(
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<Presenter> presenterProvider) {
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedeemActivity> create(
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<Presenter> presenterProvider) {
    return new RedeemActivity_MembersInjector(
        activityScreenSwitcherProvider, smokePresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RedeemActivity instance) {
    NoToolbarActivity_MembersInjector.injectActivityScreenSwitcher(
        instance, activityScreenSwitcherProvider.get());
    NoToolbarActivity_MembersInjector.injectSmokePresenter(
        instance, smokePresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in RedeemActivity's
   * package. No null check is made.
   */
  public static void injectPresenter(RedeemActivity instance, Presenter presenter) {
    instance.presenter = presenter;
  }
}
