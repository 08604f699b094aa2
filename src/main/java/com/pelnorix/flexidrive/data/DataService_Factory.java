/*
 * Builds DataService instances for Dagger from twenty-four providers: an ApiService, the
 * Application and twenty-two typed preference objects. The constructor and create only store the
 * providers. get() asks each provider for a value at call time and hands all of them to
 * newInstance, which calls the DataService constructor in the same order. Twelve inputs share the
 * type StringPreference, five are IntPreference, three LongPreference and two BooleanPreference,
 * so the compiler cannot catch a swap among same-typed ones. The parameter order in the
 * constructor, create, get and newInstance must stay aligned with DataService's constructor.
 */
package com.pelnorix.flexidrive.data;

import android.app.Application;

import com.pelnorix.flexidrive.data.api.ApiService;
import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;
import com.pelnorix.flexidrive.data.preferences.types.IntPreference;
import com.pelnorix.flexidrive.data.preferences.types.LongPreference;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory it serves as the Provider<DataService> for this binding; it keeps no
 * DataService of its own, so it caches nothing between calls.
 */
public final class DataService_Factory implements Factory<DataService> {
  /**
   * Each field holds a source, not a value: nothing is fetched from it until get() runs, so the
   * dependency is not created when the factory is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Only parameter position tells the twelve StringPreference inputs apart in the constructor,
   * create and newInstance, so reordering one parameter list alone would hand the wrong preference
   * to DataService with no compile error.
   */
  private final Provider<StringPreference> authKeyProvider;

  private final Provider<StringPreference> deviceIdProvider;

  private final Provider<StringPreference> shcAuthKeyProvider;

  private final Provider<StringPreference> planStatusProvider;

  private final Provider<StringPreference> startDateProvider;

  private final Provider<StringPreference> promocodeProvider;

  private final Provider<StringPreference> userNameProvider;

  private final Provider<StringPreference> userEmailProvider;

  private final Provider<StringPreference> userPlanProvider;

  /**
   * The two BooleanPreference inputs can be swapped by type in the same way as the string ones, so
   * their order needs the same care.
   */
  private final Provider<BooleanPreference> needDashUpdateProvider;

  private final Provider<BooleanPreference> isDashboardCachedProvider;

  /**
   * Long and int preferences are interleaved in the order DataService expects: two longs, four
   * ints, then two strings, a long, an int and a final string.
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

  public DataService_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Application> applicationProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<StringPreference> deviceIdProvider,
      Provider<StringPreference> shcAuthKeyProvider,
      Provider<StringPreference> planStatusProvider,
      Provider<StringPreference> startDateProvider,
      Provider<StringPreference> promocodeProvider,
      Provider<StringPreference> userNameProvider,
      Provider<StringPreference> userEmailProvider,
      Provider<StringPreference> userPlanProvider,
      Provider<BooleanPreference> needDashUpdateProvider,
      Provider<BooleanPreference> isDashboardCachedProvider,
      Provider<LongPreference> dashOverallScoreProvider,
      Provider<LongPreference> dashOverallDiscountProvider,
      Provider<IntPreference> dashManoevresScoreProvider,
      Provider<IntPreference> dashSpeedingScoreProvider,
      Provider<IntPreference> dashMileageScoreProvider,
      Provider<IntPreference> dashDriveTimeScoreProvider,
      Provider<StringPreference> dashPlanStartDtProvider,
      Provider<StringPreference> dashPlanEndDtProvider,
      Provider<LongPreference> dashMaxMillageProvider,
      Provider<IntPreference> dashMaxIntervalProvider,
      Provider<StringPreference> dashTipProvider) {
    // Only assigns references; no provider is called here, so building the factory creates none of
    // DataService's dependencies.
    this.apiServiceProvider = apiServiceProvider;
    this.applicationProvider = applicationProvider;
    this.authKeyProvider = authKeyProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.shcAuthKeyProvider = shcAuthKeyProvider;
    this.planStatusProvider = planStatusProvider;
    this.startDateProvider = startDateProvider;
    this.promocodeProvider = promocodeProvider;
    this.userNameProvider = userNameProvider;
    this.userEmailProvider = userEmailProvider;
    this.userPlanProvider = userPlanProvider;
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
  }

  /**
   * Every call resolves all twenty-four providers in argument order and builds a new DataService,
   * so two calls give two distinct objects; whether they share preference objects depends on what
   * each provider returns.
   */
  @Override
  public DataService get() {
    // The arguments are all evaluated before newInstance runs, so if any provider throws, no
    // DataService is constructed.
    return newInstance(
        apiServiceProvider.get(),
        applicationProvider.get(),
        authKeyProvider.get(),
        deviceIdProvider.get(),
        shcAuthKeyProvider.get(),
        planStatusProvider.get(),
        startDateProvider.get(),
        promocodeProvider.get(),
        userNameProvider.get(),
        userEmailProvider.get(),
        userPlanProvider.get(),
        needDashUpdateProvider.get(),
        isDashboardCachedProvider.get(),
        dashOverallScoreProvider.get(),
        dashOverallDiscountProvider.get(),
        dashManoevresScoreProvider.get(),
        dashSpeedingScoreProvider.get(),
        dashMileageScoreProvider.get(),
        dashDriveTimeScoreProvider.get(),
        dashPlanStartDtProvider.get(),
        dashPlanEndDtProvider.get(),
        dashMaxMillageProvider.get(),
        dashMaxIntervalProvider.get(),
        dashTipProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same arguments in
   * the same order.
   */
  public static DataService_Factory create(
      Provider<ApiService> apiServiceProvider,
      Provider<Application> applicationProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<StringPreference> deviceIdProvider,
      Provider<StringPreference> shcAuthKeyProvider,
      Provider<StringPreference> planStatusProvider,
      Provider<StringPreference> startDateProvider,
      Provider<StringPreference> promocodeProvider,
      Provider<StringPreference> userNameProvider,
      Provider<StringPreference> userEmailProvider,
      Provider<StringPreference> userPlanProvider,
      Provider<BooleanPreference> needDashUpdateProvider,
      Provider<BooleanPreference> isDashboardCachedProvider,
      Provider<LongPreference> dashOverallScoreProvider,
      Provider<LongPreference> dashOverallDiscountProvider,
      Provider<IntPreference> dashManoevresScoreProvider,
      Provider<IntPreference> dashSpeedingScoreProvider,
      Provider<IntPreference> dashMileageScoreProvider,
      Provider<IntPreference> dashDriveTimeScoreProvider,
      Provider<StringPreference> dashPlanStartDtProvider,
      Provider<StringPreference> dashPlanEndDtProvider,
      Provider<LongPreference> dashMaxMillageProvider,
      Provider<IntPreference> dashMaxIntervalProvider,
      Provider<StringPreference> dashTipProvider) {
    return new DataService_Factory(apiServiceProvider,
        applicationProvider,
        authKeyProvider,
        deviceIdProvider,
        shcAuthKeyProvider,
        planStatusProvider,
        startDateProvider,
        promocodeProvider,
        userNameProvider,
        userEmailProvider,
        userPlanProvider,
        needDashUpdateProvider,
        isDashboardCachedProvider,
        dashOverallScoreProvider,
        dashOverallDiscountProvider,
        dashManoevresScoreProvider,
        dashSpeedingScoreProvider,
        dashMileageScoreProvider,
        dashDriveTimeScoreProvider,
        dashPlanStartDtProvider,
        dashPlanEndDtProvider,
        dashMaxMillageProvider,
        dashMaxIntervalProvider,
        dashTipProvider);
  }

  /**
   * Builds a DataService from ready values without any providers; get() delegates here, so a
   * change to DataService's constructor must be mirrored in this call and in the parameter lists
   * above.
   */
  public static DataService newInstance(ApiService apiService, Application application,
      StringPreference authKey, StringPreference deviceId, StringPreference shcAuthKey,
      StringPreference planStatus, StringPreference startDate, StringPreference promocode,
      StringPreference userName, StringPreference userEmail, StringPreference userPlan,
      BooleanPreference needDashUpdate, BooleanPreference isDashboardCached,
      LongPreference dashOverallScore, LongPreference dashOverallDiscount,
      IntPreference dashManoevresScore, IntPreference dashSpeedingScore,
      IntPreference dashMileageScore, IntPreference dashDriveTimeScore,
      StringPreference dashPlanStartDt, StringPreference dashPlanEndDt,
      LongPreference dashMaxMillage, IntPreference dashMaxInterval, StringPreference dashTip) {
    return new DataService(apiService, application, authKey, deviceId, shcAuthKey, planStatus, startDate, promocode, userName, userEmail, userPlan, needDashUpdate, isDashboardCached, dashOverallScore, dashOverallDiscount, dashManoevresScore, dashSpeedingScore, dashMileageScore, dashDriveTimeScore, dashPlanStartDt, dashPlanEndDt, dashMaxMillage, dashMaxInterval, dashTip);
  }
}
