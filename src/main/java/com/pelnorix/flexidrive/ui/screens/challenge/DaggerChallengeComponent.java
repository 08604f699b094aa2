/*
 * Dagger component that builds the challenge screen's presenter and injects it into ChallengeView
 * and ChallengeActivity. Builder collects a ChallengeModule and the app-wide AppComponent, and
 * both are required. initialize then wires the providers: five forward to AppComponent, and the
 * challenge and the presenter are cached once per component. Since the presenter provider is
 * cached, the view and the activity injected by one component share the same presenter instance.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChallengeComponent implements ChallengeComponent {
  private final AppComponent appComponent;

  /**
   * Filled by initialize. The order there matters, because each factory captures the providers it
   * receives at creation time.
   */
  private Provider<DataService> dataServicesProvider;
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;
  private Provider<Challenge> provideChallengeProvider;
  private Provider<DialogPresenter> dialogPresenterProvider;
  private Provider<ToolbarPresenter> toolbarPresenterProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<ChallengeActivity.Presenter> presenterProvider;

  private DaggerChallengeComponent(
      ChallengeModule challengeModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // The constructor runs initialize, so every provider exists before any inject or accessor
    // call.
    initialize(challengeModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ChallengeModule challengeModuleParam, final AppComponent appComponentParam) {
    this.dataServicesProvider = new AppComponentDataServicesProvider(appComponentParam);
    this.activityScreenSwitcherProvider = new AppComponentActivityScreenSwitcherProvider(appComponentParam);
    // DoubleCheck.provider runs the module's factory at most once and returns that same Challenge
    // on each later get.
    this.provideChallengeProvider = DoubleCheck.provider(ChallengeModule_ProvideChallengeFactory.create(challengeModuleParam));
    this.dialogPresenterProvider = new AppComponentDialogPresenterProvider(appComponentParam);
    this.toolbarPresenterProvider = new AppComponentToolbarPresenterProvider(appComponentParam);
    this.analyticsProvider = new AppComponentAnalyticsProvider(appComponentParam);
    // Built last because it captures the six providers created above. DoubleCheck caches the
    // result, so there is one Presenter per component instance.
    this.presenterProvider = DoubleCheck.provider(ChallengeActivity_Presenter_Factory.create(dataServicesProvider, activityScreenSwitcherProvider, provideChallengeProvider, dialogPresenterProvider, toolbarPresenterProvider, analyticsProvider));
  }

  @Override
  public void inject(ChallengeView challengeView) {
    injectChallengeView(challengeView);
  }

  @Override
  public void inject(ChallengeActivity challengeActivity) {
    injectChallengeActivity(challengeActivity);
  }

  @Override
  public Challenge challenge() {
    return provideChallengeProvider.get();
  }

  @Override
  public ChallengeActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * Sets only the presenter; the view's widget fields are filled later by ButterKnife.
   */
  private ChallengeView injectChallengeView(ChallengeView instance) {
    ChallengeView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ChallengeActivity injectChallengeActivity(ChallengeActivity instance) {
    // Each app-level dependency is read from AppComponent at injection time. A null result throws
    // NullPointerException with the message shown rather than being injected.
    FlexiDriveNoDrawerActivity_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectToastPresenter(instance, Preconditions.checkNotNull(appComponent.toastPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDialogPresenter(instance, Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectDataService(instance, Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveNoDrawerActivity_MembersInjector.injectAuthKey(instance, Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    // Uses the same cached provider as injectChallengeView, which gives the activity the presenter
    // the view uses.
    ChallengeActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChallengeModule challengeModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException immediately rather than failing later at build
     * time.
     */
    public Builder challengeModule(ChallengeModule challengeModule) {
      this.challengeModule = Preconditions.checkNotNull(challengeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     */
    public ChallengeComponent build() {
      Preconditions.checkBuilderRequirement(challengeModule, ChallengeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChallengeComponent(challengeModule, appComponent);
    }
  }

  /**
   * These adapters forward each get to AppComponent with no caching. Each call asks the app
   * component again and rejects a null result with NullPointerException.
   */
  private static class AppComponentDataServicesProvider implements Provider<DataService> {
    private final AppComponent appComponent;

    AppComponentDataServicesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataService get() {
      return Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentActivityScreenSwitcherProvider implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    AppComponentActivityScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentDialogPresenterProvider implements Provider<DialogPresenter> {
    private final AppComponent appComponent;

    AppComponentDialogPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogPresenter get() {
      return Preconditions.checkNotNull(appComponent.dialogPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentToolbarPresenterProvider implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    AppComponentToolbarPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      return Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAnalyticsProvider implements Provider<Analytics> {
    private final AppComponent appComponent;

    AppComponentAnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
