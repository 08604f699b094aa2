/*
 * Fills the injected analytics field of an AnalyticsPresenter. injectMembers asks the provider for
 * a value on every call and passes it to the static setter, which writes the protected field
 * directly from the same package. Whether the same Analytics comes back each time depends on how
 * the provider binds it.
 */
package com.pelnorix.flexidrive.base;

import com.pelnorix.flexidrive.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the analytics field of AnalyticsPresenter from its provider on each injectMembers call.
 */
public final class AnalyticsPresenter_MembersInjector<V> implements MembersInjector<AnalyticsPresenter<V>> {
  private final Provider<Analytics> analyticsProvider;

  public AnalyticsPresenter_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * V is only carried through; the injector does not depend on the view type.
   */
  public static <V> MembersInjector<AnalyticsPresenter<V>> create(Provider<Analytics> analyticsProvider) {
    return new AnalyticsPresenter_MembersInjector<V>(analyticsProvider);
  }

  @Override
  public void injectMembers(AnalyticsPresenter<V> instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static setter so subclass injectors can fill the inherited field.
   */
  public static <V> void injectAnalytics(AnalyticsPresenter<V> instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
