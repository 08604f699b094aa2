/*
 * Dagger members injector for ChatActivity. injectMembers first sets the seven fields inherited
 * from FlexiDriveNoDrawerActivity through that class's static injectors, then the activity's own
 * bus and presenter. Each call to injectMembers asks every provider again, so whether instances
 * are shared depends on how the providers are scoped. The static injectBus and injectPresenter let
 * a component assign values it already holds without building this injector.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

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

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * The auth key preference is not used by ChatActivity itself; it is only handed to the
   * base-class injector.
   */
  private final Provider<StringPreference> authKeyProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ChatPresenter> presenterProvider;

  /**
   * The parameters are stored unchanged; create must pass them in this same order, since several
   * share a shape and a swap would only show at runtime.
   */
  public ChatActivity_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<Bus> busProvider,
      Provider<ChatPresenter> presenterProvider) {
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

  public static MembersInjector<ChatActivity> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<Bus> busProvider,
      Provider<ChatPresenter> presenterProvider) {
    return new ChatActivity_MembersInjector(
        toolbarPresenterProvider,
        activityScreenSwitcherProvider,
        smokePresenterProvider,
        toastPresenterProvider,
        dialogPresenterProvider,
        dataServiceProvider,
        authKeyProvider,
        busProvider,
        presenterProvider);
  }

  /**
   * Superclass fields are injected before the subclass ones, following Dagger's base-first order.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(
        instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(
        instance, activityScreenSwitcherProvider.get());
    // Each get here happens per injection, so an unscoped provider gives this activity its own
    // instance.
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(
        instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    // bus must be set before onCreate registers the activity with it.
    injectBus(instance, busProvider.get());
    // presenter must be set before onStart calls takeView.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which is why this class sits in the same package.
   */
  public static void injectBus(ChatActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPresenter(
      ChatActivity instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
