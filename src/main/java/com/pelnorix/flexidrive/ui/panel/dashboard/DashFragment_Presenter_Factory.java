/*
 * Builds DashFragment.Presenter instances for Dagger from twenty providers: an Application, a
 * DataService, the presenter's string, boolean, long and int preferences, and the toolbar and tab
 * presenters. The constructor only stores the providers, and nothing is resolved until get runs.
 * get asks each provider for its value in declaration order and passes the results straight to
 * newInstance. create wraps a set of providers in a factory, while newInstance lets a caller that
 * already holds the values build a presenter without providers. The factory keeps no presenter of
 * its own, so each get call constructs a new one.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard;

import android.app.Application;

import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;
import com.pelnorix.flexidrive.data.preferences.types.IntPreference;
import com.pelnorix.flexidrive.data.preferences.types.LongPreference;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can ask for a DashFragment.Presenter through get; its
 * only state is the final provider fields, set once in the constructor.
 */
public final class DashFragment_Presenter_Factory implements Factory<DashFragment.Presenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * Six providers share the StringPreference type: this one, preferenceAuth, planStatus,
   * dashPlanStartDt, dashPlanEndDt and dashTip. They are told apart only by their position in the
   * argument lists, so swapping two would still compile and would hand the presenter the wrong
   * preference.
   */
  private final Provider<StringPreference> preferenceIdProvider;

  private final Provider<StringPreference> preferenceAuthProvider;

  private final Provider<StringPreference> planStatusProvider;

  /**
   * needDashUpdate and isDashboardCached are the two BooleanPreference providers and, like the
   * other same-typed groups, are matched to the presenter purely by argument position.
   */
  private final Provider<BooleanPreference> needDashUpdateProvider;

  private final Provider<BooleanPreference> isDashboardCachedProvider;

  /**
   * There are three LongPreference providers (this one, dashOverallDiscount and dashMaxMillage)
   * and five IntPreference providers (the four dash score ones plus dashMaxInterval); keep their
   * order in step with the presenter constructor.
   */
  private final Provider<LongPreference> dashOverallScoreProvider;

  private final Provider<LongPreference> dashOverallDiscountProvider;

  private final Provider<IntPreference> dashManoevresScoreProvider;

  private final Provider<IntPreference> dashSpeedingScoreProvider;

  private final Provider<IntPreference> dashMileageScoreProvider;

  private final Provider<IntPreference> dashDriveTimeScoreProvider;

  private final Provider<StringPreference> dashPlanStartDtProvider;

  private final Provider<StringPreference> dashPlanEndDtProvider;

  private final Provider<LongPreference> dashMaxMillageProvider;

  private final Provider<IntPreference> dashMaxIntervalProvider;

  private final Provider<StringPreference> dashTipProvider;

  private final Provider<ToolbarPresenter> toolbarProvider;

  private final Provider<TabPresenter> tabPresenterProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies;
   * they are only created when a presenter is requested.
   */
  public DashFragment_Presenter_Factory(Provider<Application> applicationProvider,
                                        Provider<DataService> dataServiceProvider, Provider<StringPreference> preferenceIdProvider, Provider<StringPreference> preferenceAuthProvider, Provider<StringPreference> planStatusProvider, Provider<BooleanPreference> needDashUpdateProvider, Provider<BooleanPreference> isDashboardCachedProvider, Provider<LongPreference> dashOverallScoreProvider, Provider<LongPreference> dashOverallDiscountProvider, Provider<IntPreference> dashManoevresScoreProvider, Provider<IntPreference> dashSpeedingScoreProvider, Provider<IntPreference> dashMileageScoreProvider, Provider<IntPreference> dashDriveTimeScoreProvider, Provider<StringPreference> dashPlanStartDtProvider, Provider<StringPreference> dashPlanEndDtProvider, Provider<LongPreference> dashMaxMillageProvider, Provider<IntPreference> dashMaxIntervalProvider, Provider<StringPreference> dashTipProvider, Provider<ToolbarPresenter> toolbarProvider, Provider<TabPresenter> tabPresenterProvider) {
    this.applicationProvider = applicationProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.preferenceIdProvider = preferenceIdProvider;
    this.preferenceAuthProvider = preferenceAuthProvider;
    this.planStatusProvider = planStatusProvider;
    this.needDashUpdateProvider = needDashUpdateProvider;
    this.isDashboardCachedProvider = isDashboardCachedProvider;
    this.dashOverallScoreProvider = dashOverallScoreProvider;
    this.dashOverallDiscountProvider = dashOverallDiscountProvider;
    this.dashManoevresScoreProvider = dashManoevresScoreProvider;
    this.dashSpeedingScoreProvider = dashSpeedingScoreProvider;
    this.dashMileageScoreProvider = dashMileageScoreProvider;
    this.dashDriveTimeScoreProvider = dashDriveTimeScoreProvider;
    this.dashPlanStartDtProvider = dashPlanStartDtProvider;
    this.dashPlanEndDtProvider = dashPlanEndDtProvider;
    this.dashMaxMillageProvider = dashMaxMillageProvider;
    this.dashMaxIntervalProvider = dashMaxIntervalProvider;
    this.dashTipProvider = dashTipProvider;
    this.toolbarProvider = toolbarProvider;
    this.tabPresenterProvider = tabPresenterProvider;
  }

  /**
   * Each call resolves all twenty providers again, left to right, so any provider that hands out
   * new objects produces fresh ones per presenter; the values are forwarded in the same order to
   * newInstance.
   */
  @Override
  public DashFragment.Presenter get() {
    return newInstance(applicationProvider.get(), dataServiceProvider.get(), preferenceIdProvider.get(), preferenceAuthProvider.get(), planStatusProvider.get(), needDashUpdateProvider.get(), isDashboardCachedProvider.get(), dashOverallScoreProvider.get(), dashOverallDiscountProvider.get(), dashManoevresScoreProvider.get(), dashSpeedingScoreProvider.get(), dashMileageScoreProvider.get(), dashDriveTimeScoreProvider.get(), dashPlanStartDtProvider.get(), dashPlanEndDtProvider.get(), dashMaxMillageProvider.get(), dashMaxIntervalProvider.get(), dashTipProvider.get(), toolbarProvider.get(), tabPresenterProvider.get());
  }

  /**
   * Returns a new factory over the given providers; no provider is called here.
   */
  public static DashFragment_Presenter_Factory create(Provider<Application> applicationProvider,
                                                     Provider<DataService> dataServiceProvider, Provider<StringPreference> preferenceIdProvider, Provider<StringPreference> preferenceAuthProvider, Provider<StringPreference> planStatusProvider, Provider<BooleanPreference> needDashUpdateProvider, Provider<BooleanPreference> isDashboardCachedProvider, Provider<LongPreference> dashOverallScoreProvider, Provider<LongPreference> dashOverallDiscountProvider, Provider<IntPreference> dashManoevresScoreProvider, Provider<IntPreference> dashSpeedingScoreProvider, Provider<IntPreference> dashMileageScoreProvider, Provider<IntPreference> dashDriveTimeScoreProvider, Provider<StringPreference> dashPlanStartDtProvider, Provider<StringPreference> dashPlanEndDtProvider, Provider<LongPreference> dashMaxMillageProvider, Provider<IntPreference> dashMaxIntervalProvider, Provider<StringPreference> dashTipProvider, Provider<ToolbarPresenter> toolbarProvider, Provider<TabPresenter> tabPresenterProvider) {
    return new DashFragment_Presenter_Factory(applicationProvider, dataServiceProvider, preferenceIdProvider, preferenceAuthProvider, planStatusProvider, needDashUpdateProvider, isDashboardCachedProvider, dashOverallScoreProvider, dashOverallDiscountProvider, dashManoevresScoreProvider, dashSpeedingScoreProvider, dashMileageScoreProvider, dashDriveTimeScoreProvider, dashPlanStartDtProvider, dashPlanEndDtProvider, dashMaxMillageProvider, dashMaxIntervalProvider, dashTipProvider, toolbarProvider, tabPresenterProvider);
  }

  /**
   * Calls the presenter constructor directly with already resolved values, which is also how get
   * builds its result; the parameter order must match DashFragment.Presenter's constructor
   * exactly, since many neighbouring parameters share a type.
   */
  public static DashFragment.Presenter newInstance(Application application, DataService dataService,
                                                   StringPreference preferenceId, StringPreference preferenceAuth, StringPreference planStatus, BooleanPreference needDashUpdate, BooleanPreference isDashboardCached, LongPreference dashOverallScore, LongPreference dashOverallDiscount, IntPreference dashManoevresScore, IntPreference dashSpeedingScore, IntPreference dashMileageScore, IntPreference dashDriveTimeScore, StringPreference dashPlanStartDt, StringPreference dashPlanEndDt, LongPreference dashMaxMillage, IntPreference dashMaxInterval, StringPreference dashTip, ToolbarPresenter toolbar, TabPresenter tabPresenter) {
    return new DashFragment.Presenter(application, dataService, preferenceId, preferenceAuth, planStatus, needDashUpdate, isDashboardCached, dashOverallScore, dashOverallDiscount, dashManoevresScore, dashSpeedingScore, dashMileageScore, dashDriveTimeScore, dashPlanStartDt, dashPlanEndDt, dashMaxMillage, dashMaxInterval, dashTip, toolbar, tabPresenter);
  }
}
