/*
 * Writes a settings activity's injected fields from nine providers. They are stored by the
 * constructor or create, and each injectMembers call asks every one for a value, writing the seven
 * base-class fields through the no-drawer activity's injector, then the bus and the presenter on
 * the settings activity itself. injectBus and injectPresenter are static and write the fields
 * directly, so a component that already holds those values can set them without this object.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the base-class fields, then the bus and the presenter, from their providers on each injectMembers call.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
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
  /**
   * A StringPreference provider like others in the app; only its constructor position marks it as
   * the auth key.
   */
  private final Provider<StringPreference> authKeyProvider;
  /**
   * The bus is the field this injector adds beyond the base-class set and the presenter.
   */
  private final Provider<Bus> busProvider;
  private final Provider<SettingsActivity.Presenter> presenterProvider;

  /**
   * Stores the providers as given with no null checks, so a null provider fails only when
   * injectMembers calls its get.
   */
  public SettingsActivity_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<ToastPresenter> toastPresenterProvider, Provider<DialogPresenter> dialogPresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider, Provider<Bus> busProvider, Provider<SettingsActivity.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.toastPresenterProvider = toastPresenterProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.authKeyProvider = authKeyProvider;
    this.busProvider = busProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same wiring as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<SettingsActivity> create(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<ToastPresenter> toastPresenterProvider, Provider<DialogPresenter> dialogPresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider, Provider<Bus> busProvider, Provider<SettingsActivity.Presenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(toolbarPresenterProvider, activityScreenSwitcherProvider, smokePresenterProvider, toastPresenterProvider, dialogPresenterProvider, dataServiceProvider, authKeyProvider, busProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Base-class fields are written in the same order as for the invite activity.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    // The bus is set before the presenter, and both only after every base-class field.
    injectBus(instance, busProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class has to stay in SettingsActivity's
   * package; a null bus is stored as is.
   */
  public static void injectBus(SettingsActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Same direct field write as injectBus; a null presenter is stored without complaint.
   */
  public static void injectPresenter(SettingsActivity instance, SettingsActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
