/*
 * Implements LoginComponent on top of an AppComponent. The Builder takes the parent, initialize
 * wraps each parent accessor in a small Provider class, and a presenter provider is built from
 * those wrappers and cached. The activity and view injection methods pull that same cached
 * presenter, so both share one LoginActivity.Presenter per component instance. The activity's
 * other members are read straight from the parent. Each value taken from the parent is
 * null-checked and fails fast with a descriptive message.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import android.app.Application;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.NoToolbarActivity_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Application> applicationProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<ToastPresenter> toastPresenterProvider;

  private Provider<SmokePresenter> smokePresenterProvider;

  private Provider<DialogPresenter> dialogPresenterProvider;

  private Provider<DataService> dataServicesProvider;

  private Provider<Analytics> analyticsProvider;

  /**
   * Held behind DoubleCheck, so presenter(), inject(LoginView) and inject(LoginActivity) all
   * receive the same object for the life of this component.
   */
  private Provider<LoginActivity.Presenter> presenterProvider;

  /**
   * Kept alongside the providers because injectLoginActivity reads four members straight from it
   * rather than through a provider.
   */
  private final AppComponent appComponent;

  private DaggerLoginComponent(AppComponent appComponent) {  
    this.appComponent = appComponent;
    // Every provider is assigned before the constructor returns, so no inject or presenter call
    // can see an unset field.
    initialize(appComponent);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters for the last line only: the presenter provider takes the seven wrappers as
   * arguments, so they must exist first. The wrappers store nothing; each get() calls through to
   * the parent.
   */
  private void initialize(final AppComponent appComponent) {
    this.applicationProvider = new com_pelnorix_flexidrive_AppComponent_application(appComponent);
    this.activityScreenSwitcherProvider = new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponent);
    this.toastPresenterProvider = new com_pelnorix_flexidrive_AppComponent_toastPresenter(appComponent);
    this.smokePresenterProvider = new com_pelnorix_flexidrive_AppComponent_smokePresenter(appComponent);
    this.dialogPresenterProvider = new com_pelnorix_flexidrive_AppComponent_dialogPresenter(appComponent);
    this.dataServicesProvider = new com_pelnorix_flexidrive_AppComponent_dataServices(appComponent);
    this.analyticsProvider = new com_pelnorix_flexidrive_AppComponent_analytics(appComponent);
    // DoubleCheck keeps the first result of the factory's get() and returns it on every later
    // call, including from other threads, which gives LoginScope its single presenter per
    // component.
    this.presenterProvider = DoubleCheck.provider(LoginActivity_Presenter_Factory.create(applicationProvider, activityScreenSwitcherProvider, toastPresenterProvider, smokePresenterProvider, dialogPresenterProvider, dataServicesProvider, analyticsProvider));
  }

  @Override
  public void inject(LoginView view) {  
    injectLoginView(view);
  }

  @Override
  public void inject(LoginActivity activity) {  
    injectLoginActivity(activity);
  }

  @Override
  public LoginActivity.Presenter presenter() {  
    // The first call to this, or to either inject method, builds the presenter; later calls return
    // the cached one.
    return presenterProvider.get();
  }

  private LoginView injectLoginView(LoginView instance) {
    // The view gets the same presenter instance as the activity, which is how the two share one
    // presenter state.
    LoginView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // NoToolbarActivity's members are set before LoginActivity's own. A null from any parent
    // accessor aborts injection with a NullPointerException carrying the message.
    NoToolbarActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    NoToolbarActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    LoginActivity_MembersInjector.injectToastPresenter(instance, Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    LoginActivity_MembersInjector.injectDialogPresenter(instance, Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {  
    }

    public LoginComponent build() {  
      // Throws IllegalStateException if appComponent was never set, since every provider depends
      // on it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {  
      // A null parent is rejected here, at the call, rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loginModule(LoginModule loginModule) {  
      Preconditions.checkNotNull(loginModule);
      return this;
    }
  }

  /**
   * Adapts the parent's application() accessor to a Provider. The value is fetched from the parent
   * on each get() and is never stored here.
   */
  private static class com_pelnorix_flexidrive_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {  
      // checkNotNull turns a null from the parent into an immediate NullPointerException with this
      // message, so the null never reaches the presenter.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {  
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_toastPresenter implements Provider<ToastPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_toastPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToastPresenter get() {  
      return Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_smokePresenter implements Provider<SmokePresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_smokePresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmokePresenter get() {  
      return Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_dialogPresenter implements Provider<DialogPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_dialogPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogPresenter get() {  
      return Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_dataServices implements Provider<DataService> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_dataServices(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataService get() {  
      return Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pass-through pattern as the other wrappers. In this component only the presenter factory
   * requests analytics.
   */
  private static class com_pelnorix_flexidrive_AppComponent_analytics implements Provider<Analytics> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_analytics(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {  
      return Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
