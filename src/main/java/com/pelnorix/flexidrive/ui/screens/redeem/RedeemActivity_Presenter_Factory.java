/*
 * Creates a new redeem presenter on every get, pulling each constructor argument from its provider
 * at that moment in parameter order. It caches nothing itself, so the component wraps it in
 * DoubleCheck to keep one presenter. newInstance builds a presenter from ready values without
 * going through providers.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.screens.redeem.RedeemActivity.Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemActivity_Presenter_Factory implements Factory<Presenter> {
  private final Provider<StringPreference> userEmailProvider;

  private final Provider<Wallet> walletProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  public RedeemActivity_Presenter_Factory(
      Provider<StringPreference> userEmailProvider,
      Provider<Wallet> walletProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider) {
    this.userEmailProvider = userEmailProvider;
    this.walletProvider = walletProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
  }

  @Override
  public Presenter get() {
    // Example: two direct gets on this factory yield two distinct presenters. Only the memoized
    // wrapper in the component turns them into one shared instance.
    return new Presenter(
        userEmailProvider.get(),
        walletProvider.get(),
        screenSwitcherProvider.get(),
        smokePresenterProvider.get());
  }

  public static RedeemActivity_Presenter_Factory create(
      Provider<StringPreference> userEmailProvider,
      Provider<Wallet> walletProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider) {
    return new RedeemActivity_Presenter_Factory(
        userEmailProvider, walletProvider, screenSwitcherProvider, smokePresenterProvider);
  }

  public static Presenter newInstance(
      StringPreference userEmail,
      Wallet wallet,
      ActivityScreenSwitcher screenSwitcher,
      SmokePresenter smokePresenter) {
    return new Presenter(userEmail, wallet, screenSwitcher, smokePresenter);
  }
}
