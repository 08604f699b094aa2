/*
 * Builds InviteActivity.Presenter instances from five providers. get() constructs a presenter from
 * four of them and then sets its analytics member from the fifth. create wraps the providers in a
 * new factory. newInstance builds a presenter from ready values and skips the analytics step, so a
 * caller using it must set analytics itself.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import android.app.Application;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for injecting {@link InviteActivity.Presenter}.
 */
public final class InviteActivity_Presenter_Factory implements Factory<InviteActivity.Presenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * Both providers have the StringPreference type and are told apart only by position:
   * promoCodeProvider goes third and userNameProvider fourth, matching the Presenter constructor's
   * parameter order.
   */
  private final Provider<StringPreference> promoCodeProvider;

  private final Provider<StringPreference> userNameProvider;

  private final Provider<Analytics> analyticsProvider;

  public InviteActivity_Presenter_Factory(Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> promoCodeProvider,
      Provider<StringPreference> userNameProvider,
      Provider<Analytics> analyticsProvider) {  
    this.applicationProvider = applicationProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.promoCodeProvider = promoCodeProvider;
    this.userNameProvider = userNameProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public InviteActivity.Presenter get() {  
    // Every provider is asked afresh on each call, so each get() builds a new presenter unless the
    // caller wraps this factory in a caching provider.
    InviteActivity.Presenter instance = new InviteActivity.Presenter(applicationProvider.get(), dataServiceProvider.get(), promoCodeProvider.get(), userNameProvider.get());
    // Analytics is set after construction because it goes through the AnalyticsPresenter member
    // injector rather than the constructor.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static InviteActivity_Presenter_Factory create(Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> promoCodeProvider,
      Provider<StringPreference> userNameProvider,
      Provider<Analytics> analyticsProvider) {  
    return new InviteActivity_Presenter_Factory(applicationProvider, dataServiceProvider, promoCodeProvider, userNameProvider, analyticsProvider);
  }

  /** Proxies {@link InviteActivity.Presenter#Presenter} */
  public static InviteActivity.Presenter newInstance(Application application,
      DataService dataService,
      StringPreference promoCode,
      StringPreference userName) {  
    return new InviteActivity.Presenter(application, dataService, promoCode, userName);
  }
}
