/*
 * Builds the invite screen's object graph on top of the app-wide component. initialize wraps each
 * app-wide getter the presenter needs in a provider that rejects null, then combines them into one
 * presenter provider. DoubleCheck memoizes that provider, so the view, the activity and
 * presenter() all receive the same Presenter for the life of one component. Construction goes
 * through Builder, which refuses to build without an AppComponent.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import android.app.Application;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInviteComponent implements InviteComponent {
  /**
   * Kept so inject(InviteActivity) can call the app component's getters at each inject call
   * instead of holding their results here.
   */
  private final AppComponent appComponent;

  /**
   * Assigned once in initialize; the first get creates the Presenter and every later get returns
   * that same instance.
   */
  private Provider<InviteActivity.Presenter> presenterProvider;

  private DaggerInviteComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent) {
    // Each lambda calls the app component only when get runs, not now; a null return throws
    // NullPointerException with this message instead of reaching the presenter.
    Provider<Application> applicationProvider = () -> Preconditions.checkNotNull(
        appComponent.application(), "Cannot return null from a non-@Nullable component method");
    Provider<DataService> dataServicesProvider = () -> Preconditions.checkNotNull(
        appComponent.dataServices(), "Cannot return null from a non-@Nullable component method");
    Provider<StringPreference> promoCodeProvider = () -> Preconditions.checkNotNull(
        appComponent.promoCode(), "Cannot return null from a non-@Nullable component method");
    Provider<StringPreference> userNameProvider = () -> Preconditions.checkNotNull(
        appComponent.userName(), "Cannot return null from a non-@Nullable component method");
    Provider<Analytics> analyticsProvider = () -> Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method");
    // Arguments go in the factory's parameter order: application, data service, promo code, user
    // name, analytics. The two StringPreference providers share a type, so swapping them would
    // still compile.
    this.presenterProvider = DoubleCheck.provider(InviteActivity_Presenter_Factory.create(
        applicationProvider, dataServicesProvider, promoCodeProvider, userNameProvider, analyticsProvider));
  }

  @Override
  public void inject(InviteView view) {
    // The view gets the memoized presenter, the same one the activity receives, so both talk to a
    // single instance.
    InviteView_MembersInjector.injectPresenter(view, presenterProvider.get());
  }

  @Override
  public void inject(InviteActivity activity) {
    // Base-class fields are set first and the presenter last, each taken straight from the app
    // component and null-checked at this call.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(activity, Preconditions.checkNotNull(
        appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(activity, Preconditions.checkNotNull(
        appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(activity, Preconditions.checkNotNull(
        appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(activity, Preconditions.checkNotNull(
        appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(activity, Preconditions.checkNotNull(
        appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(activity, Preconditions.checkNotNull(
        appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(activity, Preconditions.checkNotNull(
        appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    InviteActivity_MembersInjector.injectPresenter(activity, presenterProvider.get());
  }

  @Override
  public InviteActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public InviteComponent build() {
      // Throws IllegalStateException when appComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInviteComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at the setter rather than later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
