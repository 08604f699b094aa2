/*
 * Builds the wallets screen's dependency graph on top of an AppComponent and injects WalletsView
 * and WalletsFragment with one shared presenter. Builder collects the parent component, and the
 * constructor runs initialize to wire one provider per parent dependency. Those providers feed a
 * single cached Presenter factory. Because every injection and every presenter() call draws from
 * that cached provider, they all receive the same Presenter instance for the life of one
 * component.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWalletsComponent implements WalletsComponent {
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<DataService> dataServicesProvider;

  private Provider<Bus> busProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<WalletsFragment.Presenter> presenterProvider;

  /**
   * Kept after construction because injectWalletsFragment asks it for the toolbar presenter each
   * time a fragment is injected.
   */
  private final AppComponent appComponent;

  private DaggerWalletsComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must run before any inject or presenter() call, since those dereference the provider fields
   * set here; the constructor guarantees this order.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam) {
    // Each of these four providers calls back into the parent component on every get(), with no
    // caching of its own.
    this.activityScreenSwitcherProvider =
        new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.dataServicesProvider =
        new com_pelnorix_flexidrive_AppComponent_dataServices(appComponentParam);
    this.busProvider = new com_pelnorix_flexidrive_AppComponent_bus(appComponentParam);
    this.analyticsProvider = new com_pelnorix_flexidrive_AppComponent_analytics(appComponentParam);
    // Only the presenter is memoized: the factory receives the four uncached providers, and
    // DoubleCheck ensures it is invoked at most once, even if the first calls race.
    this.presenterProvider = DoubleCheck.provider(WalletsFragment_Presenter_Factory.create(activityScreenSwitcherProvider, dataServicesProvider, busProvider, analyticsProvider));
  }

  @Override
  public void inject(WalletsView view) {
    injectWalletsView(view);
  }

  @Override
  public void inject(WalletsFragment fragment) {
    injectWalletsFragment(fragment);
  }

  @Override
  public WalletsFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  private WalletsView injectWalletsView(WalletsView instance) {
    WalletsView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private WalletsFragment injectWalletsFragment(WalletsFragment instance) {
    // The toolbar presenter is fetched from the parent for each fragment, and a null result throws
    // with the given message; the wallets presenter is the shared cached instance.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    WalletsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent builderAppComponent) {
      // Rejects null at once with a NullPointerException rather than waiting for build().
      this.appComponent = Preconditions.checkNotNull(builderAppComponent);
      return this;
    }

    public WalletsComponent build() {
      // Throws IllegalStateException if appComponent() was never called, so the parent dependency
      // is mandatory.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWalletsComponent(appComponent);
    }
  }

  /**
   * Adapts the parent's analytics() to a Provider; it and the three adapters below throw if the
   * parent returns null.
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

  private static class com_pelnorix_flexidrive_AppComponent_bus implements Provider<Bus> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_bus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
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
