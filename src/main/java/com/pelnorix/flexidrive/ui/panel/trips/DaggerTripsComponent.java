/*
 * Wires the trips panel. App-level objects are read from the AppComponent on every request. The
 * presenter is built once through its factory and handed to both the fragment and the view.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripsComponent implements TripsComponent {
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<String> localeProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<TripsFragment.Presenter> presenterProvider;

  private final AppComponent appComponent;

  /**
   * initialize runs inside the constructor, so every provider exists before any inject call.
   */
  private DaggerTripsComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponent) {
    // Each of these three lambdas asks the AppComponent again on every get, and throws
    // NullPointerException with the given message if it returns null.
    this.activityScreenSwitcherProvider = () -> Preconditions.checkNotNull(
        appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    this.localeProvider = () -> Preconditions.checkNotNull(
        appComponent.locale(), "Cannot return null from a non-@Nullable component method");
    this.analyticsProvider = () -> Preconditions.checkNotNull(
        appComponent.analytics(), "Cannot return null from a non-@Nullable component method");
    // One presenter per component, shared by the fragment and its view.
    this.presenterProvider = DoubleCheck.provider(
        TripsFragment_Presenter_Factory.create(activityScreenSwitcherProvider, localeProvider, analyticsProvider));
  }

  @Override
  public void inject(TripsView view) {
    // Calls the static setter directly, so the view's field gets the same cached presenter that
    // the fragment receives.
    TripsView_MembersInjector.injectPresenter(view, presenterProvider.get());
  }

  @Override
  public void inject(TripsFragment fragment) {
    // The toolbar presenter is not cached here, so each inject asks the AppComponent again.
    PanelFragment_MembersInjector.injectToolbarPresenter(fragment, Preconditions.checkNotNull(
        appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    TripsFragment_MembersInjector.injectPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public TripsComponent build() {
      // build throws IllegalStateException if appComponent was never set, and the setter rejects
      // null at once.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTripsComponent(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
