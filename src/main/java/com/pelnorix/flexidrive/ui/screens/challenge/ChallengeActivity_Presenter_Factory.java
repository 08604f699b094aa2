/*
 * Builds a ChallengeActivity.Presenter on each get. Five providers feed the constructor in its
 * parameter order, and then the Analytics provider fills the inherited analytics field. create
 * mirrors the constructor. newInstance calls the Presenter constructor directly and sets no
 * analytics, so a Presenter made that way gets no analytics from this class.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.models.Challenge;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeActivity_Presenter_Factory 
    implements Factory<ChallengeActivity.Presenter> {
  private final Provider<DataService> dataServiceProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<Challenge> challengeProvider;

  private final Provider<DialogPresenter> dialogPresenterProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  /**
   * Analytics is not a constructor argument, so the Presenter constructor cannot rely on it; it is
   * set only after construction.
   */
  private final Provider<Analytics> analyticsProvider;

  public ChallengeActivity_Presenter_Factory(
      Provider<DataService> dataServiceProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<Challenge> challengeProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<Analytics> analyticsProvider) {  
    this.dataServiceProvider = dataServiceProvider;  
    this.screenSwitcherProvider = screenSwitcherProvider;  
    this.challengeProvider = challengeProvider;  
    this.dialogPresenterProvider = dialogPresenterProvider;  
    this.toolbarPresenterProvider = toolbarPresenterProvider;  
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChallengeActivity.Presenter get() {
    // Every get builds a new Presenter; the provider order here must follow the Presenter
    // constructor's parameters, which start with dataService and end with toolbarPresenter.
    ChallengeActivity.Presenter instance = new ChallengeActivity.Presenter(
        dataServiceProvider.get(), 
        screenSwitcherProvider.get(), 
        challengeProvider.get(), 
        dialogPresenterProvider.get(), 
        toolbarPresenterProvider.get());
    // Sets the field AnalyticsPresenter declares, through that class's static setter, before the
    // instance is returned.
    AnalyticsPresenter_MembersInjector.injectAnalytics(
        instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static ChallengeActivity_Presenter_Factory create(
      Provider<DataService> dataServiceProvider,
      Provider<ActivityScreenSwitcher> screenSwitcherProvider,
      Provider<Challenge> challengeProvider,
      Provider<DialogPresenter> dialogPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<Analytics> analyticsProvider) {    return new ChallengeActivity_Presenter_Factory(
        dataServiceProvider, 
        screenSwitcherProvider, 
        challengeProvider, 
        dialogPresenterProvider, 
        toolbarPresenterProvider, 
        analyticsProvider);
  }

  /**
   * Proxies the {@link ChallengeActivity.Presenter} constructor.
   */
  public static ChallengeActivity.Presenter newInstance(
      DataService dataService,
      ActivityScreenSwitcher screenSwitcher,
      Challenge challenge,
      DialogPresenter dialogPresenter,
      ToolbarPresenter toolbarPresenter) {    return new ChallengeActivity.Presenter(
        dataService, 
        screenSwitcher, 
        challenge, 
        dialogPresenter, 
        toolbarPresenter);
  }
}
