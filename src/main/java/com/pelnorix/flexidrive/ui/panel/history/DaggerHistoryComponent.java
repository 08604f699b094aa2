/*
 * Builds the history screen's object graph on top of an AppComponent. The builder requires that
 * parent, and initialize wraps three of its accessors as providers. Those providers feed a
 * presenter factory cached by DoubleCheck, so the fragment, the view and presenter() all receive
 * one Presenter per component instance. Fragment injection also pulls the toolbar presenter
 * straight from the parent. A parent accessor that returns null makes the call fail with a
 * NullPointerException carrying the non-@Nullable message.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHistoryComponent implements HistoryComponent {
  private Provider<DataService> dataServicesProvider;

  private Provider<Bus> busProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<HistoryFragment.Presenter> presenterProvider;

  private final AppComponent appComponent;

  private DaggerHistoryComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam) {
    // These three providers call the parent again on every get(), so they hold no instance
    // themselves; caching happens only in the DoubleCheck wrapper on the presenter.
    this.dataServicesProvider = new com_pelnorix_flexidrive_AppComponent_dataServices(appComponentParam);
    this.busProvider = new com_pelnorix_flexidrive_AppComponent_bus(appComponentParam);
    this.analyticsProvider = new com_pelnorix_flexidrive_AppComponent_analytics(appComponentParam);
    // DoubleCheck memoizes the first Presenter built, so later get() calls return that same
    // object; without it the view and the fragment would each be injected with a different
    // presenter.
    this.presenterProvider = DoubleCheck.provider(HistoryFragment_Presenter_Factory.create(dataServicesProvider, busProvider, analyticsProvider));
  }

  @Override
  public void inject(HistoryView view) {
    injectHistoryView(view);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    injectHistoryFragment(fragment);
  }

  @Override
  public HistoryFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * Reached through inject(HistoryView); it sets only the presenter field, using the cached
   * instance.
   */
  private HistoryView injectHistoryView(HistoryView instance) {
    HistoryView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The toolbar presenter is set before the history presenter, and it is fetched from the parent
   * on each injection rather than through a stored provider.
   */
  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    HistoryFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.analytics() to a Provider; the bus and data-service classes below follow
   * the same pattern for their own accessors.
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

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponent(...) was never called, and the setter rejects
     * null, so a component cannot be built without a parent.
     */
    public HistoryComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHistoryComponent(appComponent);
    }
  }
}
