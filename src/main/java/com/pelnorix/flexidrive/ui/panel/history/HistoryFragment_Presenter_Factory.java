/*
 * Creates HistoryFragment.Presenter objects in two steps. The constructor takes the data service
 * and the bus, and analytics is then set as a field through the base presenter's injector. Each
 * get() returns a new instance; the single-instance behaviour comes from the DoubleCheck wrapper
 * in DaggerHistoryComponent.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryFragment_Presenter_Factory implements Factory<HistoryFragment.Presenter> {
  private final Provider<DataService> dataServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Analytics> analyticsProvider;

  public HistoryFragment_Presenter_Factory(Provider<DataService> dataServiceProvider,
      Provider<Bus> busProvider, Provider<Analytics> analyticsProvider) {
    this.dataServiceProvider = dataServiceProvider;
    this.busProvider = busProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HistoryFragment.Presenter get() {
    HistoryFragment.Presenter instance = newInstance(dataServiceProvider.get(), busProvider.get());
    // Analytics is injected after construction because the constructor has no parameter for it.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static HistoryFragment_Presenter_Factory create(
      Provider<DataService> dataServiceProvider, Provider<Bus> busProvider,
      Provider<Analytics> analyticsProvider) {
    return new HistoryFragment_Presenter_Factory(dataServiceProvider, busProvider, analyticsProvider);
  }

  public static HistoryFragment.Presenter newInstance(DataService dataService, Bus bus) {
    return new HistoryFragment.Presenter(dataService, bus);
  }
}
