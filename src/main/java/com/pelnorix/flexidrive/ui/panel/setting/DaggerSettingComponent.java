/*
 * Builds the object graph for the settings screen on top of an AppComponent. The Builder takes the
 * one required AppComponent, and the private constructor wires a chain of providers in initialize.
 * The two inject methods then push one shared SettingPresenter into a SettingFragment or a
 * SettingView. Values owned by AppComponent are reached through small nested adapters, which ask
 * AppComponent again on each get() and reject null. The three profile use cases are assembled here
 * from those adapters. Because initialize runs inside the constructor, no inject call can happen
 * before the providers exist.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.app.Application;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<Application> applicationProvider;

  private Provider<SchedulersProvider> provideSchedulersProvider;

  private Provider<ProfileDP> provideProfileDPProvider;

  private Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private Provider<StringPreference> userNameProvider;

  private Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  private Provider<UpdateProfilePhotoUseCase> updateProfilePhotoUseCaseProvider;

  private Provider<StringPreference> deviceIdPreferencesProvider;

  private Provider<StringPreference> authKeyPreferenceProvider;

  private Provider<DrawerPresenter> drawerPresenterProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<SettingPresenter> settingPresenterProvider;

  /**
   * Kept after initialize because injectSettingFragment reads toolbarPresenter and bus straight
   * from it, not through a provider field.
   */
  private final AppComponent appComponent;

  private DaggerSettingComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam) {
    // Assignment order matters here. Each provider must be set before a later factory captures it.
    // For example, provideSchedulersProvider and provideProfileDPProvider are set before the three
    // use-case factories receive them, and all of those are set before SettingPresenter_Factory.
    this.applicationProvider =
        new com_pelnorix_flexidrive_AppComponent_application(appComponentParam);
    this.provideSchedulersProvider =
        new com_pelnorix_flexidrive_AppComponent_provideSchedulersProvider(appComponentParam);
    this.provideProfileDPProvider =
        new com_pelnorix_flexidrive_AppComponent_provideProfileDP(appComponentParam);
    // All three use cases share the schedulers and ProfileDP adapters and a ProfileMapper factory.
    // They differ only in what follows: nothing extra here, the userName preference for the update
    // use case, or the Application for the photo use case.
    this.getProfileUseCaseProvider =
        GetProfileUseCase_Factory.create(
            provideSchedulersProvider, provideProfileDPProvider, ProfileMapper_Factory.create());
    // userName feeds only UpdateProfileUseCase. The deviceIdPreferences and authKeyPreference
    // adapters below feed only the presenter.
    this.userNameProvider =
        new com_pelnorix_flexidrive_AppComponent_userName(appComponentParam);
    this.updateProfileUseCaseProvider =
        UpdateProfileUseCase_Factory.create(
            provideSchedulersProvider,
            provideProfileDPProvider,
            ProfileMapper_Factory.create(),
            userNameProvider);
    // This is the only use case that receives the Application provider.
    this.updateProfilePhotoUseCaseProvider =
        UpdateProfilePhotoUseCase_Factory.create(
            provideSchedulersProvider,
            provideProfileDPProvider,
            ProfileMapper_Factory.create(),
            applicationProvider);
    this.deviceIdPreferencesProvider =
        new com_pelnorix_flexidrive_AppComponent_deviceIdPreferences(appComponentParam);
    this.authKeyPreferenceProvider =
        new com_pelnorix_flexidrive_AppComponent_authKeyPreference(appComponentParam);
    this.drawerPresenterProvider =
        new com_pelnorix_flexidrive_AppComponent_drawerPresenter(appComponentParam);
    this.activityScreenSwitcherProvider =
        new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.analyticsProvider =
        new com_pelnorix_flexidrive_AppComponent_analytics(appComponentParam);
    // DoubleCheck memoizes the factory. Within one DaggerSettingComponent, the first get() builds
    // the SettingPresenter and every later get() returns that same object, so SettingFragment and
    // SettingView talk to one presenter. SettingFragment builds a new component in each
    // onCreateComponent call, and each new component yields a new presenter.
    this.settingPresenterProvider =
        DoubleCheck.provider(
            SettingPresenter_Factory.create(
                applicationProvider,
                getProfileUseCaseProvider,
                updateProfileUseCaseProvider,
                updateProfilePhotoUseCaseProvider,
                deviceIdPreferencesProvider,
                authKeyPreferenceProvider,
                drawerPresenterProvider,
                activityScreenSwitcherProvider,
                analyticsProvider));
  }

  @Override
  public void inject(SettingFragment fragment) {
    // Delegates to the private injector and discards the instance it returns.
    injectSettingFragment(fragment);
  }

  @Override
  public void inject(SettingView view) {
    injectSettingView(view);
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    // The superclass field is filled first, then SettingFragment's own fields. toolbarPresenter
    // and bus are fetched from AppComponent on every injection. A null from either throws a
    // NullPointerException carrying this message instead of being stored.
    PanelFragment_MembersInjector.injectToolbarPresenter(
        instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    // This is the same memoized presenter that injectSettingView hands out.
    SettingFragment_MembersInjector.injectPresenter(instance, settingPresenterProvider.get());
    SettingFragment_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingView injectSettingView(SettingView instance) {
    // Only the presenter is injected into the view. The DoubleCheck above returns the same
    // instance whether this runs before or after injectSettingFragment.
    SettingView_MembersInjector.injectPresenter(instance, settingPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the single required dependency; build works only after appComponent(...) has been
   * given a value.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a null never reaches build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SettingComponent build() {
      // Throws an IllegalStateException naming AppComponent if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSettingComponent(appComponent);
    }
  }

  /**
   * Adapts AppComponent.application() to a Provider. It keeps no cache, so each get() calls
   * through again. Every nested class below follows the same pattern for one AppComponent method.
   */
  private static class com_pelnorix_flexidrive_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // A null return becomes a NullPointerException with this message, so consumers of this
      // provider never receive null.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_provideSchedulersProvider implements Provider<SchedulersProvider> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_provideSchedulersProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNull(appComponent.provideSchedulersProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_provideProfileDP implements Provider<ProfileDP> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_provideProfileDP(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileDP get() {
      return Preconditions.checkNotNull(appComponent.provideProfileDP(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter and the next two all produce a StringPreference. They differ only in which
   * AppComponent method they call: userName, deviceIdPreferences or authKeyPreference.
   */
  private static class com_pelnorix_flexidrive_AppComponent_userName implements Provider<StringPreference> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_userName(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.userName(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_deviceIdPreferences implements Provider<StringPreference> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_deviceIdPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.deviceIdPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_authKeyPreference implements Provider<StringPreference> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_authKeyPreference(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_drawerPresenter implements Provider<DrawerPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_drawerPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DrawerPresenter get() {
      return Preconditions.checkNotNull(appComponent.drawerPresenter(), "Cannot return null from a non-@Nullable component method");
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
