/*
 * Creates TripActivity.Presenter objects for Dagger. It holds one provider per constructor
 * argument plus one for Analytics. Each get() builds a new presenter from fresh provider values
 * and then sets the analytics field that the AnalyticsPresenter base declares. newInstance only
 * runs the constructor and leaves analytics unset.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.app.Application;
import android.app.FragmentManager;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripActivity_Presenter_Factory implements Factory<TripActivity.Presenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  /**
   * tripId and locale are both Provider<String>, so only their positions in the constructor call
   * tell them apart; swapping the two would pass the locale as the trip id.
   */
  private final Provider<String> tripIdProvider;

  private final Provider<String> localeProvider;

  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<ToastPresenter> toastProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The ten providers are kept as given and are queried only inside get().
   */
  public TripActivity_Presenter_Factory(
      Provider<Application> applicationProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<String> tripIdProvider,
      Provider<String> localeProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<ToastPresenter> toastProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<Analytics> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.tripIdProvider = tripIdProvider;
    this.localeProvider = localeProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.toastProvider = toastProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Builds a new presenter on every call; this method itself caches nothing.
   */
  @Override
  public TripActivity.Presenter get() {
    // Arguments follow the Presenter constructor's order: application, toolbar, screen switcher,
    // trip id, locale, fragment manager, dialog, toast, smoke.
    TripActivity.Presenter instance =
        new TripActivity.Presenter(
            applicationProvider.get(),
            toolbarPresenterProvider.get(),
            screenSwitcherProvider.get(),
            tripIdProvider.get(),
            localeProvider.get(),
            fragmentManagerProvider.get(),
            dialogPresenterProvider.get(),
            toastProvider.get(),
            smokePresenterProvider.get());
    // Analytics is a base-class field rather than a constructor argument, so it is set only after
    // construction and is not available inside the constructor.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; it stores the providers and calls none of them.
   */
  public static TripActivity_Presenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<String> tripIdProvider,
      Provider<String> localeProvider,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<ToastPresenter> toastProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<Analytics> analyticsProvider) {
    return new TripActivity_Presenter_Factory(
        applicationProvider,
        toolbarPresenterProvider,
        screenSwitcherProvider,
        tripIdProvider,
        localeProvider,
        fragmentManagerProvider,
        dialogPresenterProvider,
        toastProvider,
        smokePresenterProvider,
        analyticsProvider);
  }

  /** Proxies {@link TripActivity.Presenter#Presenter} */
  public static TripActivity.Presenter newInstance(
      Application application,
      ToolbarPresenter toolbar,
      ActivityScreenSwitcher screenSwitcher,
      String tripId,
      String locale,
      FragmentManager fragmentManager,
      DialogPresenter dialogPresenter,
      ToastPresenter toast,
      SmokePresenter smoke) {
    // Unlike get(), this sets no analytics, so the caller must inject it before the presenter
    // reports a screen opening.
    return new TripActivity.Presenter(
        application,
        toolbar,
        screenSwitcher,
        tripId,
        locale,
        fragmentManager,
        dialogPresenter,
        toast,
        smoke);
  }
}
