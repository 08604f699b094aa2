/*
 * Builds the leaderboard dependency graph from a LeaderboardModule and a parent AppComponent. The
 * Builder checks that both are supplied, and the constructor wires the providers once in
 * initialize. The inject and accessor methods then read from those providers. The type and
 * presenter providers are wrapped in DoubleCheck, so one component instance hands out a single
 * type value and a single presenter to every view and fragment it injects. The data service,
 * screen switcher and analytics are fetched from the AppComponent on each request.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLeaderboardComponent implements LeaderboardComponent {
  private Provider<DataService> dataServicesProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<LeaderboardFragment.Type> provideTypeProvider;

  private Provider<LeaderboardFragment.Presenter> presenterProvider;

  private final AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which has already rejected a missing
   * module or parent component.
   */
  private DaggerLeaderboardComponent(LeaderboardModule leaderboardModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(leaderboardModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LeaderboardModule leaderboardModuleParam,
      final AppComponent appComponentParam) {
    // Order matters here. The type provider and the three adapters are passed by value into the
    // presenter factory below, so each must be assigned before that call or the factory would
    // receive null.
    this.provideTypeProvider =
        DoubleCheck.provider(LeaderboardModule_ProvideTypeFactory.create(leaderboardModuleParam));
    // These adapters do not cache; every get() asks the AppComponent again.
    this.dataServicesProvider = new AppComponentDataServicesProvider(appComponentParam);
    this.activityScreenSwitcherProvider = new AppComponentActivityScreenSwitcherProvider(appComponentParam);
    this.analyticsProvider = new AppComponentAnalyticsProvider(appComponentParam);
    this.presenterProvider =
        DoubleCheck.provider(com.pelnorix.flexidrive.ui.panel.leaderboard.LeaderboardFragment_Presenter_Factory.create(provideTypeProvider, dataServicesProvider, activityScreenSwitcherProvider, analyticsProvider));
  }

  @Override
  public void inject(LeaderboardView view) {
    injectLeaderboardView(view);
  }

  @Override
  public void inject(LeaderboardFragment fragment) {
    injectLeaderboardFragment(fragment);
  }

  /**
   * Returns the same memoized type that the presenter factory was given.
   */
  @Override
  public LeaderboardFragment.Type type() {
    return provideTypeProvider.get();
  }

  @Override
  public LeaderboardFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * The view and the fragment receive the same presenter object, since both read the DoubleCheck
   * provider.
   */
  private LeaderboardView injectLeaderboardView(LeaderboardView instance) {
    LeaderboardView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private LeaderboardFragment injectLeaderboardFragment(LeaderboardFragment instance) {
    // The toolbar presenter is read from the AppComponent at injection time. A null result throws
    // NullPointerException with the given message instead of being stored.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    LeaderboardFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LeaderboardModule leaderboardModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Passing null here throws NullPointerException at once rather than at build time.
     */
    public Builder leaderboardModule(LeaderboardModule leaderboardModule) {
      this.leaderboardModule = Preconditions.checkNotNull(leaderboardModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Either missing dependency throws IllegalStateException naming the unset class, so a
     * component never exists with a null module or parent.
     */
    public LeaderboardComponent build() {
      if (leaderboardModule == null) {
        throw new IllegalStateException(LeaderboardModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLeaderboardComponent(leaderboardModule, appComponent);
    }
  }

  /**
   * Bridges one AppComponent accessor into a Provider, with the same null check as the toolbar
   * presenter.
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
