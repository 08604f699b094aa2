/*
 * Builds the dependency graph for the change screen and injects it into ChangeActivity and
 * ChangeView. Four providers forward to an AppComponent for app-wide services, and a ChangeModule
 * supplies the login auth data; both feed a single presenter provider. build() needs both a
 * ChangeModule and an AppComponent, and the constructor runs initialize once, so every later
 * inject or presenter() call reads the same providers. The presenter provider is wrapped in
 * DoubleCheck, so the view, the activity and presenter() callers all get one presenter instance
 * for the life of this component.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.models.LoginAuthData;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeComponent implements ChangeComponent {
  private Provider<DataService> dataServicesProvider;

  private Provider<ToastPresenter> toastPresenterProvider;

  private Provider<SmokePresenter> smokePresenterProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<LoginAuthData> provideLoginAuthDataProvider;

  private Provider<ChangeActivity.Presenter> presenterProvider;

  /**
   * Kept because injectChangeActivity calls the AppComponent accessors directly instead of going
   * through the forwarding providers.
   */
  private final AppComponent appComponent;

  private DaggerChangeComponent(ChangeModule changeModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(changeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four AppComponent providers cache nothing: each get() asks appComponent again. Only login
   * auth data and the presenter are wrapped in DoubleCheck, so their factories run at most once
   * per component.
   */
  private void initialize(final ChangeModule changeModuleParam, final AppComponent appComponentParam) {
    this.dataServicesProvider = new com_pelnorix_flexidrive_AppComponent_dataServices(appComponentParam);
    this.toastPresenterProvider = new com_pelnorix_flexidrive_AppComponent_toastPresenter(appComponentParam);
    this.smokePresenterProvider = new com_pelnorix_flexidrive_AppComponent_smokePresenter(appComponentParam);
    this.activityScreenSwitcherProvider = new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.provideLoginAuthDataProvider = DoubleCheck.provider(ChangeModule_ProvideLoginAuthDataFactory.create(changeModuleParam));
    // Must come after the five providers it takes, because the factory keeps the provider
    // references it is given at create time; a null field here would surface only when the
    // presenter is first requested.
    this.presenterProvider = DoubleCheck.provider(ChangeActivity_Presenter_Factory.create(dataServicesProvider, toastPresenterProvider, smokePresenterProvider, activityScreenSwitcherProvider, provideLoginAuthDataProvider));
  }

  @Override
  public void inject(ChangeView view) {
    injectChangeView(view);
  }

  @Override
  public void inject(ChangeActivity activity) {
    injectChangeActivity(activity);
  }

  @Override
  public ChangeActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * The view gets only the presenter, and it is the same cached instance the activity receives.
   */
  private ChangeView injectChangeView(ChangeView instance) {
    ChangeView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Fills the seven fields that FlexiDriveNoDrawerActivity declares first, each taken from
   * appComponent and rejected with a NullPointerException if it is null, and then sets the
   * activity's own presenter from the shared cached provider.
   */
  private ChangeActivity injectChangeActivity(ChangeActivity instance) {
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    ChangeActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChangeModule changeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected here, so build() only has to detect a setter that was never
     * called.
     */
    public Builder changeModule(ChangeModule changeModule) {
      this.changeModule = Preconditions.checkNotNull(changeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped. Each
     * successful call creates a new component with its own cached presenter and auth data.
     */
    public ChangeComponent build() {
      if (changeModule == null) {
        throw new IllegalStateException(ChangeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeComponent(changeModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.dataServices() to a Provider so it can be passed to the presenter factory;
   * each get() asks again and fails on null.
   */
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
   * Same forwarding adapter for the toast presenter.
   */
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

  /**
   * Same forwarding adapter for the smoke presenter.
   */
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

  /**
   * Same forwarding adapter for the activity screen switcher.
   */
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
}
