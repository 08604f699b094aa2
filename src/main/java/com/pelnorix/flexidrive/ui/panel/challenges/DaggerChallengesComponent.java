/*
 * Dagger component for the challenges screen, built from an AppComponent. The builder requires
 * that dependency, and the constructor calls initialize. initialize wraps three AppComponent
 * accessors as providers and feeds them into the presenter factory. The factory is wrapped in
 * DoubleCheck, so one presenter per component is shared by ChallengesView, ChallengesFragment and
 * presenter(). Each wrapper provider calls AppComponent again on every get and fails if it returns
 * null.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChallengesComponent implements ChallengesComponent {
  private Provider<DataService> dataServicesProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<ChallengesFragment.Presenter> presenterProvider;

  private final AppComponent appComponent;

  private DaggerChallengesComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent) {

    // These providers have to exist before the presenter factory below is created, because the
    // factory receives them as arguments.
    this.activityScreenSwitcherProvider =
        new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(
            appComponent);

    this.dataServicesProvider =
        new com_pelnorix_flexidrive_AppComponent_dataServices(appComponent);

    this.analyticsProvider =
        new com_pelnorix_flexidrive_AppComponent_analytics(appComponent);

    // DoubleCheck creates the presenter on the first get and then returns that same instance,
    // which ties the view and the fragment to one presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            ChallengesFragment_Presenter_Factory.create(
                activityScreenSwitcherProvider, dataServicesProvider, analyticsProvider));
  }

  @Override
  public void inject(ChallengesView message) {
    injectChallengesView(message);
  }

  @Override
  public void inject(ChallengesFragment challengesFragment) {
    injectChallengesFragment(challengesFragment);
  }

  @Override
  public ChallengesFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * Skips building a ChallengesView_MembersInjector and assigns the scoped presenter through its
   * static helper.
   */
  private ChallengesView injectChallengesView(ChallengesView instance) {
    ChallengesView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private ChallengesFragment injectChallengesFragment(ChallengesFragment instance) {
    // The toolbar presenter is read from AppComponent at injection time rather than through a
    // stored provider, and a null result throws.
    PanelFragment_MembersInjector.injectToolbarPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.toolbarPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    ChallengesFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ChallengesComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChallengesComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException, not later at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.activityScreenSwitcher() to a Provider; nothing is cached, so each get
   * calls through again.
   */
  private static class com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher
      implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(AppComponent appComponent) {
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
   * Same adapter for dataServices(), with the same null check on every get.
   */
  private static class com_pelnorix_flexidrive_AppComponent_dataServices
      implements Provider<DataService> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_dataServices(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataService get() {
      return Preconditions.checkNotNull(
          appComponent.dataServices(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for analytics(), with the same null check on every get.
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
          appComponent.analytics(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
