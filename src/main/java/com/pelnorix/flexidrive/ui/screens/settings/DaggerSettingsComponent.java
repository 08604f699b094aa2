/*
 * Builds the settings screen's object graph on top of an app-wide AppComponent. The Builder
 * requires a SettingsModule and an AppComponent, and the constructor then wires every provider in
 * initialize. Most providers are small adapters that call one AppComponent accessor and throw if
 * it returns null. The RxPermissions instance and the settings Presenter are wrapped with Dagger's
 * DoubleCheck, so each component instance hands out exactly one of each. The inject methods then
 * push that single Presenter into both SettingsView and SettingsActivity, and the activity also
 * receives shared objects read straight from AppComponent.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import android.app.Application;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper_Factory;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase_Factory;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfilePhotoUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfilePhotoUseCase_Factory;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfileUseCase_Factory;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<Analytics> analyticsProvider;
  private Provider<Application> applicationProvider;
  private Provider<SchedulersProvider> provideSchedulersProvider;
  private Provider<ProfileDP> provideProfileDPProvider;
  private Provider<GetProfileUseCase> getProfileUseCaseProvider;
  private Provider<StringPreference> authKeyPreferenceProvider;
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;
  private Provider<SettingsActivity.Presenter> presenterProvider;
  private Provider<StringPreference> userNameProvider;
  private Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;
  private Provider<UpdateProfilePhotoUseCase> updateProfilePhotoUseCaseProvider;
  private Provider<DrawerPresenter> drawerPresenterProvider;
  private Provider<StringPreference> deviceIdPreferencesProvider;
  private Provider<RxPermissions> permissionsProvider;
  private Provider<DataService> dataServicesProvider;
  private Provider<StringPreference> promoCodeProvider;
  /**
   * Kept so injectSettingsActivity can call AppComponent accessors directly at injection time
   * instead of going through the adapter providers.
   */
  private final AppComponent appComponent;

  /**
   * Private: only Builder.build reaches it, and build has already rejected a missing module or
   * parent component.
   */
  private DaggerSettingsComponent(SettingsModule settingsModule, AppComponent appComponent) {  
    this.appComponent = appComponent;
    initialize(settingsModule, appComponent);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: the schedulers, ProfileDP, user-name and application providers are assigned
   * before the use-case factories that take them. Every provider is also assigned before the
   * Presenter factory receives it. Moving an assignment below its first use would hand the factory
   * a field that is still null.
   */
  private void initialize(final SettingsModule settingsModule, final AppComponent appComponent) {  
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.provideSchedulersProvider = new SchedulersProviderProvider(appComponent);
    this.provideProfileDPProvider = new ProfileDPProvider(appComponent);
    this.getProfileUseCaseProvider = 
        GetProfileUseCase_Factory.create(
            provideSchedulersProvider, provideProfileDPProvider, ProfileMapper_Factory.create());
    this.userNameProvider = new UserNameProvider(appComponent);
    this.updateProfileUseCaseProvider = 
        UpdateProfileUseCase_Factory.create(
            provideSchedulersProvider,
            provideProfileDPProvider,
            ProfileMapper_Factory.create(),
            userNameProvider);
    this.updateProfilePhotoUseCaseProvider = 
        UpdateProfilePhotoUseCase_Factory.create(
            provideSchedulersProvider,
            provideProfileDPProvider,
            ProfileMapper_Factory.create(),
            applicationProvider);
    this.deviceIdPreferencesProvider = new DeviceIdPreferencesProvider(appComponent);
    this.authKeyPreferenceProvider = new AuthKeyPreferenceProvider(appComponent);
    this.promoCodeProvider = new PromoCodeProvider(appComponent);
    this.drawerPresenterProvider = new DrawerPresenterProvider(appComponent);
    this.activityScreenSwitcherProvider = new ActivityScreenSwitcherProvider(appComponent);
    // DoubleCheck caches the first instance it creates, so rxPermissions() and the Presenter's
    // constructor both see the same RxPermissions object for the life of this component.
    this.permissionsProvider = 
        DoubleCheck.provider(SettingsModule_PermissionsFactory.create(settingsModule));
    this.dataServicesProvider = new DataServiceProvider(appComponent);
    this.analyticsProvider = new AnalyticsProvider(appComponent);
    // Wrapped in DoubleCheck so that presenter(), injectSettingsView and injectSettingsActivity
    // all receive one shared Presenter. The argument order must match the Presenter's @Inject
    // constructor: application, the three use cases, then the device-id, auth-key and promo
    // preferences, then drawer presenter, screen switcher, permissions, data service and
    // analytics.
    this.presenterProvider = 
        DoubleCheck.provider(
            SettingsActivity_Presenter_Factory.create(
                applicationProvider,
                getProfileUseCaseProvider,
                updateProfileUseCaseProvider,
                updateProfilePhotoUseCaseProvider,
                deviceIdPreferencesProvider,
                authKeyPreferenceProvider,
                promoCodeProvider,
                drawerPresenterProvider,
                activityScreenSwitcherProvider,
                permissionsProvider,
                dataServicesProvider,
                analyticsProvider));
  }

  /**
   * Both inject overloads delegate to private helpers that fill the fields and return the same
   * instance.
   */
  @Override
  public void inject(SettingsView view) {  
    injectSettingsView(view);
  }

  @Override
  public void inject(SettingsActivity activity) {  
    injectSettingsActivity(activity);
  }

  /**
   * The first call to get() builds the Presenter and, through it, pulls every upstream provider;
   * later calls return the cached object.
   */
  @Override
  public SettingsActivity.Presenter presenter() {  
    return presenterProvider.get();
  }

  @Override
  public RxPermissions rxPermissions() {  
    return permissionsProvider.get();
  }

  /**
   * SettingsView needs only the shared presenter.
   */
  private SettingsView injectSettingsView(SettingsView instance) {  
    SettingsView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Base-class fields from FlexiDriveNoDrawerActivity are filled first, then SettingsActivity's
   * own bus and presenter. Each AppComponent value is read once here and checked with
   * Preconditions.checkNotNull, which throws NullPointerException with the given message on null.
   * Because of this, injection fails at once rather than on a later field use.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {  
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
    SettingsActivity_MembersInjector.injectBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(),
            "Cannot return null from a non-@Nullable component method"));
    SettingsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately, and build() rejects any value that was never set, so a
   * half-configured component can't be created.
   */
  public static final class Builder {
    private SettingsModule settingsModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public Builder settingsModule(SettingsModule settingsModule) {  
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  
    /**
     * For example, builder().appComponent(c).build() with no settingsModule call throws
     * IllegalStateException, whose message is SettingsModule's canonical name followed by " must
     * be set".
     */
    public SettingsComponent build() {  
      if (settingsModule == null) {
        throw new IllegalStateException(SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(settingsModule, appComponent);
    }
  }

  /**
   * Each adapter below calls its AppComponent accessor afresh on every get() and turns a null
   * result into NullPointerException. None is wrapped in DoubleCheck, so whether repeated gets
   * return one object is decided by AppComponent.
   */
  private static class ProfileDPProvider implements Provider<ProfileDP> {
    private final AppComponent appComponent;
  
    ProfileDPProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public ProfileDP get() {  
      ProfileDP provided = appComponent.provideProfileDP();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Feeds both UpdateProfilePhotoUseCase and the Presenter.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;
  
    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public Application get() {  
      Application provided = appComponent.application();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class DataServiceProvider implements Provider<DataService> {
    private final AppComponent appComponent;
  
    DataServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public DataService get() {  
      DataService provided = appComponent.dataServices();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Used only by UpdateProfileUseCase.
   */
  private static class UserNameProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;
  
    UserNameProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public StringPreference get() {  
      StringPreference provided = appComponent.userName();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class PromoCodeProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;
  
    PromoCodeProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public StringPreference get() {  
      StringPreference provided = appComponent.promoCode();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class AuthKeyPreferenceProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;
  
    AuthKeyPreferenceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public StringPreference get() {  
      StringPreference provided = appComponent.authKeyPreference();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class DeviceIdPreferencesProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;
  
    DeviceIdPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public StringPreference get() {  
      StringPreference provided = appComponent.deviceIdPreferences();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class DrawerPresenterProvider implements Provider<DrawerPresenter> {
    private final AppComponent appComponent;
  
    DrawerPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public DrawerPresenter get() {  
      DrawerPresenter provided = appComponent.drawerPresenter();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class ActivityScreenSwitcherProvider implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;
  
    ActivityScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public ActivityScreenSwitcher get() {  
      ActivityScreenSwitcher provided = appComponent.activityScreenSwitcher();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Shared by all three profile use cases.
   */
  private static class SchedulersProviderProvider implements Provider<SchedulersProvider> {
    private final AppComponent appComponent;
  
    SchedulersProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public SchedulersProvider get() {  
      SchedulersProvider provided = appComponent.provideSchedulersProvider();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  private static class AnalyticsProvider implements Provider<Analytics> {
    private final AppComponent appComponent;
  
    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
  
    @Override
    public Analytics get() {  
      Analytics provided = appComponent.analytics();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
