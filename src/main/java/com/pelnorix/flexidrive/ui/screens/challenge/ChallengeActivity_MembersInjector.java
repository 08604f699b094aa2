/*
 * Fills a ChallengeActivity's injected fields from providers. Seven values belonging to
 * FlexiDriveNoDrawerActivity go through that class's static setters, and then the activity's own
 * presenter field is set. Every injectMembers call asks each provider once, so whether instances
 * are shared between activities depends on how each provider scopes its value. The constructor and
 * create take the providers in one fixed order, and that order must match the field each is stored
 * in.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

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

public final class ChallengeActivity_MembersInjector implements MembersInjector<ChallengeActivity> {
  /**
   * Each provider is kept for the injector's lifetime and asked anew on every injectMembers call.
   */
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<ToastPresenter> toastPresenterProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<StringPreference> authKeyProvider;

  private final Provider<ChallengeActivity.Presenter> presenterProvider;

  public ChallengeActivity_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<ChallengeActivity.Presenter> presenterProvider) {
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
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ChallengeActivity> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<ToastPresenter> toastPresenterProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<ChallengeActivity.Presenter> presenterProvider) {
    return new ChallengeActivity_MembersInjector(
        toolbarPresenterProvider,
        activityScreenSwitcherProvider,
        smokePresenterProvider,
        toastPresenterProvider,
        dialogPresenterProvider,
        dataServiceProvider,
        authKeyProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ChallengeActivity instance) {
    // Inherited fields are set before the presenter, so the whole base-class state is in place by
    // the time presenter is assigned.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(
        instance, toolbarPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(
        instance, activityScreenSwitcherProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(
        instance, smokePresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(
        instance, toastPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(
        instance, dialogPresenterProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance,
        dataServiceProvider.get());
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance,
        authKeyProvider.get());
    // The presenter comes from its provider like the other values; in the component it is bound
    // under ChallengeScope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly, which works only because this class lives
   * in the same package as the activity.
   */
  public static void injectPresenter(ChallengeActivity instance,
      ChallengeActivity.Presenter presenter) {
    instance.presenter = presenter;
  }
}
