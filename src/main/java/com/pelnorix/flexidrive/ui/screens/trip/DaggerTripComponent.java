/*
 * Builds the trip screen's object graph from a TripModule and the app-wide AppComponent, and
 * injects it into TripView and TripActivity. Builder.build checks both inputs and calls the
 * constructor, which runs initialize once to create one provider per dependency. Providers built
 * from TripModule factories, and the presenter provider, are wrapped in DoubleCheck, so each
 * yields a single instance per component. Providers backed by AppComponent call it on every get
 * and reject null results. The inject methods and exposed getters read from these providers or
 * call appComponent directly.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.app.Application;
import android.app.FragmentManager;
import android.view.Window;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripComponent implements TripComponent {
  /**
   * Every provider field is assigned only in initialize, so all of them stay null until the
   * constructor returns.
   */
  private Provider<Window> provideWindowProvider;

  private Provider<Application> applicationProvider;

  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  /**
   * This field and localeProvider are both Provider<String>. Only their positions in the presenter
   * factory's argument list tell them apart.
   */
  private Provider<String> provideTripIdProvider;

  private Provider<String> localeProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<DialogPresenter> dialogPresenterProvider;

  private Provider<ToastPresenter> toastPresenterProvider;

  private Provider<SmokePresenter> smokePresenterProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<TripActivity.Presenter> presenterProvider;

  /**
   * Kept for the direct calls in dialogPresenter() and injectTripActivity, alongside the provider
   * wrappers built on it.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, after both inputs have been checked.
   */
  private DaggerTripComponent(TripModule tripModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(tripModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter provider is created last because its factory captures the other provider fields.
   * Assigning it earlier would pass it null providers.
   */
  private void initialize(final TripModule tripModuleParam, final AppComponent appComponentParam) {
    // Window, trip id and fragment manager come from the module and are cached. The remaining
    // providers wrap AppComponent calls.
    this.provideWindowProvider =
        DoubleCheck.provider(TripModule_ProvideWindowFactory.create(tripModuleParam));
    this.applicationProvider =
        new com_pelnorix_flexidrive_AppComponent_application(appComponentParam);
    this.toolbarPresenterProvider =
        new com_pelnorix_flexidrive_AppComponent_toolbarPresenter(appComponentParam);
    this.activityScreenSwitcherProvider =
        new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.provideTripIdProvider =
        DoubleCheck.provider(TripModule_ProvideTripIdFactory.create(tripModuleParam));
    this.localeProvider =
        new com_pelnorix_flexidrive_AppComponent_locale(appComponentParam);
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(
            TripModule_ProvideFragmentManagerFactory.create(tripModuleParam));
    // The dialog, toast and smoke providers feed only the presenter factory. Activity injection
    // calls appComponent directly instead.
    this.dialogPresenterProvider =
        new com_pelnorix_flexidrive_AppComponent_dialogPresenter(appComponentParam);
    this.toastPresenterProvider =
        new com_pelnorix_flexidrive_AppComponent_toastPresenter(appComponentParam);
    this.smokePresenterProvider =
        new com_pelnorix_flexidrive_AppComponent_smokePresenter(appComponentParam);
    this.analyticsProvider =
        new com_pelnorix_flexidrive_AppComponent_analytics(appComponentParam);
    // DoubleCheck creates the presenter on the first get and returns that same object on later
    // gets. TripView, TripActivity and callers of presenter() therefore share one presenter for
    // this component's life. Argument order must match the factory: trip id is fourth and locale
    // fifth, and swapping these two String providers would still compile.
    this.presenterProvider =
        DoubleCheck.provider(
            TripActivity_Presenter_Factory.create(
                applicationProvider,
                toolbarPresenterProvider,
                activityScreenSwitcherProvider,
                provideTripIdProvider,
                localeProvider,
                provideFragmentManagerProvider,
                dialogPresenterProvider,
                toastPresenterProvider,
                smokePresenterProvider,
                analyticsProvider));
  }

  /**
   * Delegates to injectTripView and discards its return value.
   */
  @Override
  public void inject(TripView view) {
    injectTripView(view);
  }

  @Override
  public void inject(TripActivity activity) {
    injectTripActivity(activity);
  }

  @Override
  public TripActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * Not cached here: each call asks AppComponent again, and a null result throws
   * NullPointerException with the given message.
   */
  @Override
  public DialogPresenter dialogPresenter() {
    return Preconditions.checkNotNull(
        appComponent.dialogPresenter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Window window() {
    // Cached by DoubleCheck for this component, as tripId() is.
    return provideWindowProvider.get();
  }

  @Override
  public String tripId() {
    return provideTripIdProvider.get();
  }

  /**
   * Sets the window and then the shared presenter.
   */
  private TripView injectTripView(TripView instance) {
    TripView_MembersInjector.injectWindow(instance, provideWindowProvider.get());
    TripView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Fills the FlexiDriveNoDrawerActivity base-class fields first, then TripActivity's own fields.
   * The dialog and toast presenters are each requested from AppComponent twice, once for each set
   * of fields.
   */
  private TripActivity injectTripActivity(TripActivity instance) {
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.toolbarPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(
        instance,
        Preconditions.checkNotNull(
            appComponent.activityScreenSwitcher(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.smokePresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.toastPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.dialogPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    // Data services and the auth key come straight from AppComponent. They have no provider field
    // because nothing built in initialize uses them.
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(
        instance,
        Preconditions.checkNotNull(
            appComponent.dataServices(),
            "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(
        instance,
        Preconditions.checkNotNull(
            appComponent.authKeyPreference(),
            "Cannot return null from a non-@Nullable component method"));
    // This is the same DoubleCheck instance that TripView receives.
    TripActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    TripActivity_MembersInjector.injectDialogPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.dialogPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    TripActivity_MembersInjector.injectToastPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.toastPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Both setters reject null immediately with
   * NullPointerException.
   */
  public static final class Builder {
    private TripModule tripModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder tripModule(TripModule tripModule) {
      this.tripModule = Preconditions.checkNotNull(tripModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class if its setter was
     * never called.
     */
    public TripComponent build() {
      Preconditions.checkBuilderRequirement(tripModule, TripModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTripComponent(tripModule, appComponent);
    }
  }

  /**
   * Adapts one AppComponent getter to a Provider, calling the getter anew on each get. Whether the
   * result is reused therefore depends on AppComponent. The classes below follow the same pattern
   * for other types.
   */
  private static class com_pelnorix_flexidrive_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_toolbarPresenter
      implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_toolbarPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      return Preconditions.checkNotNull(
          appComponent.toolbarPresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher
      implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(
          appComponent.activityScreenSwitcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the locale string that becomes the presenter factory's fifth argument.
   */
  private static class com_pelnorix_flexidrive_AppComponent_locale
      implements Provider<String> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_locale(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(
          appComponent.locale(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_dialogPresenter
      implements Provider<DialogPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_dialogPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogPresenter get() {
      return Preconditions.checkNotNull(
          appComponent.dialogPresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_toastPresenter
      implements Provider<ToastPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_toastPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToastPresenter get() {
      return Preconditions.checkNotNull(
          appComponent.toastPresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_smokePresenter
      implements Provider<SmokePresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_smokePresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmokePresenter get() {
      return Preconditions.checkNotNull(
          appComponent.smokePresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Analytics is passed only to the presenter factory, as its tenth argument.
   */
  private static class com_pelnorix_flexidrive_AppComponent_analytics
      implements Provider<Analytics> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_analytics(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(
          appComponent.analytics(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
