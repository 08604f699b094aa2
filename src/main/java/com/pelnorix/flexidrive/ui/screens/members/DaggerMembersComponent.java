/*
 * Holds the object graph for MembersActivity and MembersView. The Builder demands a MembersModule
 * and an AppComponent, the constructor keeps the app component, and initialize wires the providers
 * once. The Team and Presenter providers are wrapped by DoubleCheck, so every team(), presenter()
 * and inject call on one component sees the same Team and the same Presenter. DataService and
 * Analytics come through small adapters that ask the AppComponent again on every get. Injecting
 * the activity copies seven app-level objects from the AppComponent into the base class fields,
 * then sets the presenter.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.models.Team;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMembersComponent implements MembersComponent {
  /**
   * Cached by DoubleCheck, so the module's team provision runs at most once per component.
   */
  private Provider<Team> provideTeamProvider;

  /**
   * Not cached; each get calls appComponent.dataServices() again.
   */
  private Provider<DataService> dataServicesProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<MembersActivity.Presenter> presenterProvider;

  private final AppComponent appComponent;

  private DaggerMembersComponent(MembersModule membersModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(membersModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the presenter factory receives the team, data and analytics providers, so
   * those fields must be assigned before it is created.
   */
  private void initialize(MembersModule membersModuleParam, final AppComponent appComponentParam) {
    this.provideTeamProvider =
        DoubleCheck.provider(MembersModule_ProvideTeamFactory.create(membersModuleParam));
    this.dataServicesProvider = new com_pelnorix_flexidrive_AppComponent_dataServices(appComponentParam);
    this.analyticsProvider = new com_pelnorix_flexidrive_AppComponent_analytics(appComponentParam);
    // DoubleCheck makes the Presenter one instance per component, shared by the view injection,
    // the activity injection and presenter().
    this.presenterProvider =
        DoubleCheck.provider(MembersActivity_Presenter_Factory.create(provideTeamProvider, dataServicesProvider, analyticsProvider));
  }

  @Override
  public void inject(MembersView view) {
    injectMembersView(view);
  }

  @Override
  public void inject(MembersActivity activity) {
    injectMembersActivity(activity);
  }

  @Override
  public Team team() {
    return provideTeamProvider.get();
  }

  @Override
  public MembersActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * Reads the presenter from the cached provider, so the view receives the same object the
   * activity holds.
   */
  private MembersView injectMembersView(MembersView instance) {
    MembersView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Sets the inherited fields first, each read straight from the AppComponent and rejected with a
   * NullPointerException if null. It then sets the screen's own presenter.
   */
  private MembersActivity injectMembersActivity(MembersActivity instance) {
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    MembersActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MembersModule membersModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected here at once; a module that is never set is caught later by
     * build().
     */
    public Builder membersModule(MembersModule membersModule) {
      this.membersModule = Preconditions.checkNotNull(membersModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either the module or the app
     * component was not supplied.
     */
    public MembersComponent build() {
      Preconditions.checkBuilderRequirement(membersModule, MembersModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMembersComponent(membersModule, appComponent);
    }
  }

  /**
   * Adapter that forwards to appComponent.dataServices() on each get and throws
   * NullPointerException on a null result.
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
   * Same pattern as the data adapter, for appComponent.analytics().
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
