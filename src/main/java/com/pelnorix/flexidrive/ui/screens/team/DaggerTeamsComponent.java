/*
 * Builds the object graph for the teams screen from a TeamsModule and an AppComponent. The Builder
 * demands both, the constructor wires every provider once in initialize, and the inject methods
 * then fill the fields of a TeamsView or TeamsActivity. App-wide objects are fetched from the
 * AppComponent on every request and checked for null. The challenge and the presenter are wrapped
 * in DoubleCheck, so one component hands out a single instance of each. The view, the activity and
 * the presenter() accessor all share that instance.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTeamsComponent implements TeamsComponent {
  /**
   * Provider fields are assigned once in initialize and never reassigned afterwards.
   */
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<DataService> dataServicesProvider;

  private Provider<ChallengeDetail> provideChallengedProvider;

  private Provider<DialogPresenter> dialogPresenterProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<TeamsActivity.Presenter> presenterProvider;

  private final AppComponent appComponent;

  /**
   * appComponent is stored before initialize because injectTeamsActivity reads this field directly
   * rather than going through a provider.
   */
  private DaggerTeamsComponent(TeamsModule teamsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(teamsModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TeamsModule teamsModuleParam, final AppComponent appComponentParam) {
    this.activityScreenSwitcherProvider = new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.dataServicesProvider = new com_pelnorix_flexidrive_AppComponent_dataServices(appComponentParam);
    // DoubleCheck caches the first ChallengeDetail the module returns, so later gets and
    // challenge() return that same object.
    this.provideChallengedProvider = DoubleCheck.provider(TeamsModule_ProvideChallengedFactory.create(teamsModuleParam));
    this.dialogPresenterProvider = new com_pelnorix_flexidrive_AppComponent_dialogPresenter(appComponentParam);
    this.analyticsProvider = new com_pelnorix_flexidrive_AppComponent_analytics(appComponentParam);
    // The presenter factory receives the cached challenge provider, the same one that challenge()
    // reads. The presenter is itself cached, so it is built at most once per component.
    this.presenterProvider = DoubleCheck.provider(TeamsActivity_Presenter_Factory.create(activityScreenSwitcherProvider, dataServicesProvider, provideChallengedProvider, dialogPresenterProvider, analyticsProvider));
  }

  @Override
  public void inject(TeamsView view) {
    injectTeamsView(view);
  }

  @Override
  public void inject(TeamsActivity activity) {
    injectTeamsActivity(activity);
  }

  @Override
  public TeamsActivity.Presenter presenter() {
    // Because presenterProvider is a DoubleCheck, repeated calls return the same presenter that
    // was injected into the view and the activity.
    return presenterProvider.get();
  }

  @Override
  public ChallengeDetail challenge() {
    return provideChallengedProvider.get();
  }

  private TeamsView injectTeamsView(TeamsView instance) {
    // The view gets the same cached presenter as the activity, so both talk to one presenter.
    TeamsView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private TeamsActivity injectTeamsActivity(TeamsActivity instance) {
    // Base-class fields are read straight from appComponent rather than through the wrapper
    // providers. A null return throws NullPointerException with the quoted message.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    // The screen-specific presenter is injected after all the base-class fields have been set.
    TeamsActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private TeamsModule teamsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if teamsModule or appComponent was
     * never set.
     */
    public TeamsComponent build() {
      Preconditions.checkBuilderRequirement(teamsModule, TeamsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTeamsComponent(teamsModule, appComponent);
    }

    public Builder teamsModule(TeamsModule teamsModule) {
      // A null argument is rejected here with NullPointerException, so build only has to check
      // whether the setter was called.
      this.teamsModule = Preconditions.checkNotNull(teamsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent accessor to a Provider. It calls the accessor on every get and caches
   * nothing, so how long the object lives depends on the AppComponent. The other three nested
   * providers follow the same pattern.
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
