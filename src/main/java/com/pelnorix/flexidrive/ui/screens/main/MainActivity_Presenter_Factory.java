/*
 * Builds MainActivity.Presenter from nine providers. On each call, get resolves every provider in
 * constructor-parameter order and passes the results straight to the Presenter constructor, so
 * each call yields a new Presenter. DaggerMainComponent wraps this factory in DoubleCheck to get a
 * single instance. create mirrors the constructor, and newInstance builds a Presenter from ready
 * values without any providers.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers only; no caching happens in this class.
 */
public final class MainActivity_Presenter_Factory implements Factory<MainActivity.Presenter> {
  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;

  /**
   * In DaggerMainComponent this is the memoized params provider, so every Presenter from one
   * component sees the same MainActivityParams.
   */
  private final Provider<MainActivityParams> paramsProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<GetProfileUseCase> profileUseCaseProvider;

  private final Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider;

  private final Provider<Bus> busProvider;

  /**
   * userName and userEmail share the StringPreference type, so swapping them at any call site
   * compiles without error.
   */
  private final Provider<StringPreference> userNameProvider;

  private final Provider<StringPreference> userEmailProvider;

  /**
   * There are no null checks: a null provider is stored and fails only when get calls it.
   */
  public MainActivity_Presenter_Factory(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<PanelScreenSwitcher> panelScreenSwitcherProvider,
      Provider<MainActivityParams> paramsProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<GetProfileUseCase> profileUseCaseProvider,
      Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider,
      Provider<Bus> busProvider,
      Provider<StringPreference> userNameProvider,
      Provider<StringPreference> userEmailProvider) {
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.panelScreenSwitcherProvider = panelScreenSwitcherProvider;
    this.paramsProvider = paramsProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.sendGcmProfileUseCaseProvider = sendGcmProfileUseCaseProvider;
    this.busProvider = busProvider;
    this.userNameProvider = userNameProvider;
    this.userEmailProvider = userEmailProvider;
  }

  @Override
  public MainActivity.Presenter get() {
    // Providers are resolved left to right before construction; if one throws, no Presenter is
    // built, though the earlier gets have already run.
    return new MainActivity.Presenter(
        screenSwitcherProvider.get(),
        panelScreenSwitcherProvider.get(),
        paramsProvider.get(),
        drawerPresenterProvider.get(),
        profileUseCaseProvider.get(),
        sendGcmProfileUseCaseProvider.get(),
        busProvider.get(),
        userNameProvider.get(),
        userEmailProvider.get());
  }

  /**
   * Same parameter order as the constructor, which DaggerMainComponent.initialize relies on.
   */
  public static MainActivity_Presenter_Factory create(
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<PanelScreenSwitcher> panelScreenSwitcherProvider,
      Provider<MainActivityParams> paramsProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<GetProfileUseCase> profileUseCaseProvider,
      Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider,
      Provider<Bus> busProvider,
      Provider<StringPreference> userNameProvider,
      Provider<StringPreference> userEmailProvider) {
    return new MainActivity_Presenter_Factory(screenSwitcherProvider, panelScreenSwitcherProvider, paramsProvider, drawerPresenterProvider, profileUseCaseProvider, sendGcmProfileUseCaseProvider, busProvider, userNameProvider, userEmailProvider);
  }

  /**
   * Skips providers entirely for callers that already hold the dependencies; the argument order
   * matches get.
   */
  public static MainActivity.Presenter newInstance(
      ActivityScreenSwitcher screenSwitcher,
      PanelScreenSwitcher panelScreenSwitcher,
      MainActivityParams params,
      DrawerPresenter drawerPresenter,
      GetProfileUseCase profileUseCase,
      SendGcmProfileUseCase sendGcmProfileUseCase,
      Bus bus,
      StringPreference userName,
      StringPreference userEmail) {
    return new MainActivity.Presenter(screenSwitcher, panelScreenSwitcher, params, drawerPresenter, profileUseCase, sendGcmProfileUseCase, bus, userName, userEmail);
  }
}
