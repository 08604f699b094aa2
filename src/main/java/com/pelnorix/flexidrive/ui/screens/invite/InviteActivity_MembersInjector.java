/*
 * Sets an invite activity's injected fields from a fixed set of providers. Eight providers are
 * stored by the constructor or create, and each injectMembers call asks every one of them for a
 * value, writing the seven base-class fields through the no-drawer activity's injector and then
 * the presenter. injectPresenter is also static, so a component that already holds a presenter can
 * set it directly, as the invite component does.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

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

/**
 * Sets the base-class fields, then the presenter, from their providers on each injectMembers call.
 */
public final class InviteActivity_MembersInjector implements MembersInjector<InviteActivity> {
  /**
   * Each provider is asked exactly once per injectMembers call; whether that returns a new or a
   * shared object is up to the provider.
   */
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;
  private final Provider<SmokePresenter> smokePresenterProvider;
  private final Provider<ToastPresenter> toastPresenterProvider;
  private final Provider<DialogPresenter> dialogPresenterProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<StringPreference> authKeyProvider;
  /**
   * The same provider type the invite component memoizes, so with that provider repeated
   * injections get one presenter.
   */
  private final Provider<InviteActivity.Presenter> presenterProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider fails only when
   * injectMembers calls its get.
   */
  public InviteActivity_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<ToastPresenter> toastPresenterProvider, Provider<DialogPresenter> dialogPresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider, Provider<InviteActivity.Presenter> presenterProvider) {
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
   * Same wiring as the constructor, returned as the MembersInjector interface so callers don't
   * depend on this class.
   */
  public static MembersInjector<InviteActivity> create(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<ToastPresenter> toastPresenterProvider, Provider<DialogPresenter> dialogPresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider, Provider<InviteActivity.Presenter> presenterProvider) {
    return new InviteActivity_MembersInjector(toolbarPresenterProvider, activityScreenSwitcherProvider, smokePresenterProvider, toastPresenterProvider, dialogPresenterProvider, dataServiceProvider, authKeyProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InviteActivity instance) {
    // Base-class fields are written in the same order the invite component uses when it injects
    // the activity without this class.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    // The presenter goes in last, after every base-class field is already set on the instance.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class has to stay in InviteActivity's
   * package; a null presenter is stored as is.
   */
  public static void injectPresenter(InviteActivity instance, InviteActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
