/*
 * Builds and holds the app-wide object graph: a builder collects seven modules, fills in defaults
 * for every one except the app module, and passes them to the component. The initialize step wraps
 * module factories in cached providers chained to the providers they depend on, so each cached
 * object is created on first request and reused afterwards. Data flows from the Application into
 * shared preferences and typed preference objects, and from a cache plus header interceptor
 * through the HTTP client, Retrofit and root service into the API and data services. Schedulers,
 * utilities, profile and chat objects are not cached here; each request goes back to the providers
 * module.
 */
package com.pelnorix.flexidrive;

import android.app.Application;
import android.content.SharedPreferences;

import com.pelnorix.flexidrive.analytics.AmplitudeAnalytics;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.analytics.AnalyticsModule;
import com.pelnorix.flexidrive.analytics.AnalyticsModule_ProvideAmplitudeFactory;
import com.pelnorix.flexidrive.analytics.AnalyticsModule_ProvideAnalyticsFactory;
import com.pelnorix.flexidrive.analytics.AnalyticsModule_ProvideAppsFlyersFactory;
import com.pelnorix.flexidrive.analytics.AppsFlyersAnalytics;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataModule;
import com.pelnorix.flexidrive.data.DataModule_ProvideLocaleFactory;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.DataService_Factory;
import com.pelnorix.flexidrive.data.api.ApiModule;
import com.pelnorix.flexidrive.data.api.ApiModule_ProvideCacheFactory;
import com.pelnorix.flexidrive.data.api.ApiModule_ProvideHeaderInterceptorFactory;
import com.pelnorix.flexidrive.data.api.ApiModule_ProvideRetrofitStageFactory;
import com.pelnorix.flexidrive.data.api.ApiModule_ProvideRootServiceFactory;
import com.pelnorix.flexidrive.data.api.ApiModule_ProvideSimpleClientFactory;
import com.pelnorix.flexidrive.data.api.ApiService;
import com.pelnorix.flexidrive.data.api.ApiService_Factory;
import com.pelnorix.flexidrive.data.api.interceptors.HeaderInterceptor;
import com.pelnorix.flexidrive.data.api.services.ChatRestApi;
import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashCachedQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashDriveTimeScoreQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashManoevresScoreQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashMaxIntervalQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashMaxMillageQualifierrFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashMileageScoreQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashOverallDiscountQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashOverallScoreQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashPlanEndDtQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashPlanStartDtQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashSpeedingScoreQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDashTipQualifierFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideDeviceIdFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvidePlanStatusFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvidePromoCodeFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideSHCAuthkeyFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideStartDateFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideUserEmailFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProvideUserNameFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProviedAutKeyFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProviedSharedPreferencesFactory;
import com.pelnorix.flexidrive.data.preferences.SharePreferencesModule_ProviedUserPlanFactory;
import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;
import com.pelnorix.flexidrive.data.preferences.types.IntPreference;
import com.pelnorix.flexidrive.data.preferences.types.LongPreference;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.data.providers.ProvidersModule;
import com.pelnorix.flexidrive.data.providers.ProvidersModule_ProvideChatApiFactory;
import com.pelnorix.flexidrive.data.providers.ProvidersModule_ProvideChatDPFactory;
import com.pelnorix.flexidrive.data.providers.ProvidersModule_ProvideDPUtilsFactory;
import com.pelnorix.flexidrive.data.providers.ProvidersModule_ProvideProfileDPFactory;
import com.pelnorix.flexidrive.data.providers.ProvidersModule_ProvideSchedulersProviderFactory;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.DPUtils;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.ui.UiModule;
import com.pelnorix.flexidrive.ui.UiModule_ProvideBusFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvideDialogPresenterFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvideDrawerPresenterFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvidePanelScreenSwitcherFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvidePresenterFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvideScreenSwitcherFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvideSmokePresenterFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvideToastPresenterFactory;
import com.pelnorix.flexidrive.ui.UiModule_ProvideToolbarPresenterFactory;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.pelnorix.flexidrive.utils.NetworkPresenter;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by keeping one cached provider per binding that is reused, and answering
 * each accessor with that provider's get() or a direct module call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph; every provider that needs a Context, such as shared preferences, the cache,
   * locale, network presenter and the AppsFlyers analytics, reads the Application through this
   * provider.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Single SharedPreferences instance shared by every preference provider below, so all typed
   * preferences read and write the same store.
   */
  private Provider<SharedPreferences> proviedSharedPreferencesProvider;

  /**
   * Like every preference field here, created once on first get() from the shared
   * SharedPreferences and then returned both by its accessor and, for most of them, handed to the
   * data service, so readers and writers see one object.
   */
  private Provider<StringPreference> provideDeviceIdProvider;

  /**
   * Auth key preference is read in three places: the header interceptor, the API service and the
   * data service.
   */
  private Provider<StringPreference> proviedAutKeyProvider;

  /**
   * Also consumed at request time by provideChatDP, besides being passed to the data service.
   */
  private Provider<StringPreference> provideSHCAuthkeyProvider;

  private Provider<StringPreference> providePlanStatusProvider;

  private Provider<StringPreference> proviedUserPlanProvider;

  private Provider<StringPreference> provideStartDateProvider;

  private Provider<StringPreference> providePromoCodeProvider;

  private Provider<StringPreference> provideUserNameProvider;

  private Provider<StringPreference> provideUserEmailProvider;

  /**
   * Boolean preferences behind updateDash and isDashScoresCached; the field names are used exactly
   * as they stand in the preferences module.
   */
  private Provider<BooleanPreference> provideDashQualifierProvider;

  private Provider<BooleanPreference> provideDashCachedQualifierProvider;

  /**
   * Long and int preferences for the dash scores; types differ per field, so the accessor return
   * types must match these generic parameters.
   */
  private Provider<LongPreference> provideDashOverallScoreQualifierProvider;

  private Provider<LongPreference> provideDashOverallDiscountQualifierProvider;

  private Provider<IntPreference> provideDashManoevresScoreQualifierProvider;

  private Provider<IntPreference> provideDashSpeedingScoreQualifierProvider;

  private Provider<IntPreference> provideDashMileageScoreQualifierProvider;

  private Provider<IntPreference> provideDashDriveTimeScoreQualifierProvider;

  private Provider<StringPreference> provideDashPlanStartDtQualifierProvider;

  private Provider<StringPreference> provideDashPlanEndDtQualifierProvider;

  private Provider<LongPreference> provideDashMaxMillageQualifierrProvider;

  private Provider<IntPreference> provideDashMaxIntervalQualifierProvider;

  private Provider<StringPreference> provideDashTipQualifierProvider;

  /**
   * UI objects below depend only on the UI module, so they can be created in any order relative to
   * each other.
   */
  private Provider<ActivityScreenSwitcher> provideScreenSwitcherProvider;

  private Provider<ToolbarPresenter> provideToolbarPresenterProvider;

  private Provider<TabPresenter> providePresenterProvider;

  private Provider<DialogPresenter> provideDialogPresenterProvider;

  private Provider<DrawerPresenter> provideDrawerPresenterProvider;

  private Provider<PanelScreenSwitcher> providePanelScreenSwitcherProvider;

  private Provider<ToastPresenter> provideToastPresenterProvider;

  private Provider<SmokePresenter> provideSmokePresenterProvider;

  /**
   * Event bus is both exposed through bus() and passed into the header interceptor, so the
   * interceptor and UI code share the same bus instance.
   */
  private Provider<Bus> provideBusProvider;

  private Provider<NetworkPresenter> providesNetworkPresenterProvider;

  /**
   * HTTP chain: cache and header interceptor feed the client, the client feeds Retrofit, and
   * Retrofit feeds the root service.
   */
  private Provider<Cache> provideCacheProvider;

  private Provider<HeaderInterceptor> provideHeaderInterceptorProvider;

  /**
   * One OkHttpClient is shared by Retrofit, the provideSimpleClient accessor and every chat API
   * built by getChatRestApi.
   */
  private Provider<OkHttpClient> provideSimpleClientProvider;

  private Provider<Retrofit> provideRetrofitStageProvider;

  private Provider<RootService> provideRootServiceProvider;

  /**
   * Locale string derived by the data module from the Application; used by the API service,
   * provideProfileDP and locale().
   */
  private Provider<String> provideLocaleProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Data service takes the API service plus most preference providers, so first use pulls in the
   * whole network and preference chain.
   */
  private Provider<DataService> dataServiceProvider;

  private Provider<AmplitudeAnalytics> provideAmplitudeProvider;

  private Provider<AppsFlyersAnalytics> provideAppsFlyersProvider;

  /**
   * Combined analytics object built from the Amplitude and AppsFlyers providers.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Kept as a field because the unscoped bindings (schedulers, DP utilities, profile, chat) call
   * the module's factory methods on every request instead of going through a cached provider.
   */
  private final ProvidersModule providersModule;

  /**
   * Private so that only Builder.build can create a component, which ensures every module argument
   * is non-null.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      ApiModule apiModuleParam,
      UiModule uiModuleParam,
      DataModule dataModuleParam,
      SharePreferencesModule sharePreferencesModuleParam,
      ProvidersModule providersModuleParam,
      AnalyticsModule analyticsModuleParam) {
    this.providersModule = providersModuleParam;
    // All provider wiring happens here once; nothing is constructed yet, because the providers
    // only create objects when get() is first called.
    initialize(
        appModuleParam,
        apiModuleParam,
        uiModuleParam,
        dataModuleParam,
        sharePreferencesModuleParam,
        providersModuleParam,
        analyticsModuleParam);
  }

  /**
   * Entry point for creating the component; the app module must be set on the returned builder
   * before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call asks the providers module for a new chat API bound to the shared client,
   * and calling it forces the client (and its cache and interceptor) to be created if they are not
   * yet.
   */
  private ChatRestApi getChatRestApi() {
    return ProvidersModule_ProvideChatApiFactory.provideChatApi(
        providersModule, provideSimpleClientProvider.get());
  }

  /**
   * Each DoubleCheck.provider wraps a factory so that its first get() creates the object and later
   * calls return that same instance. Factories capture the provider references passed at
   * assignment time, so a provider must be assigned before any later one that lists it; for
   * example, the client at 391 needs the cache (378) and interceptor (382) already set, or it
   * would hold null and fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final ApiModule apiModuleParam,
      final UiModule uiModuleParam,
      final DataModule dataModuleParam,
      final SharePreferencesModule sharePreferencesModuleParam,
      final ProvidersModule providersModuleParam,
      final AnalyticsModule analyticsModuleParam) {

    // Assigned first because shared preferences, cache, locale, network presenter and analytics
    // all capture it.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));

    // Must precede every preference provider, which all capture this field.
    this.proviedSharedPreferencesProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProviedSharedPreferencesFactory.create(
                sharePreferencesModuleParam, providesApplicationProvider));

    // Each preference provider from here to 342 takes the same module instance and
    // SharedPreferences provider, differing only in the factory used.
    this.provideDeviceIdProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDeviceIdFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.proviedAutKeyProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProviedAutKeyFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideSHCAuthkeyProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideSHCAuthkeyFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.providePlanStatusProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvidePlanStatusFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.proviedUserPlanProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProviedUserPlanFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideStartDateProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideStartDateFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.providePromoCodeProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvidePromoCodeFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideUserNameProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideUserNameFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideUserEmailProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideUserEmailFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    // Boolean and numeric dash preferences follow the same pattern; their order among themselves
    // does not matter, only that they precede the data service at 418.
    this.provideDashQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashCachedQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashCachedQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashOverallScoreQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashOverallScoreQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashOverallDiscountQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashOverallDiscountQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashManoevresScoreQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashManoevresScoreQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashSpeedingScoreQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashSpeedingScoreQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashMileageScoreQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashMileageScoreQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashDriveTimeScoreQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashDriveTimeScoreQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashPlanStartDtQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashPlanStartDtQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashPlanEndDtQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashPlanEndDtQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashMaxMillageQualifierrProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashMaxMillageQualifierrFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashMaxIntervalQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashMaxIntervalQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    this.provideDashTipQualifierProvider =
        DoubleCheck.provider(
            SharePreferencesModule_ProvideDashTipQualifierFactory.create(
                sharePreferencesModuleParam, proviedSharedPreferencesProvider));

    // UI providers from here to 371 need no other provider, only the UI module.
    this.provideScreenSwitcherProvider =
        DoubleCheck.provider(UiModule_ProvideScreenSwitcherFactory.create(uiModuleParam));

    this.provideToolbarPresenterProvider =
        DoubleCheck.provider(UiModule_ProvideToolbarPresenterFactory.create(uiModuleParam));

    this.providePresenterProvider =
        DoubleCheck.provider(UiModule_ProvidePresenterFactory.create(uiModuleParam));

    this.provideDialogPresenterProvider =
        DoubleCheck.provider(UiModule_ProvideDialogPresenterFactory.create(uiModuleParam));

    this.provideDrawerPresenterProvider =
        DoubleCheck.provider(UiModule_ProvideDrawerPresenterFactory.create(uiModuleParam));

    this.providePanelScreenSwitcherProvider =
        DoubleCheck.provider(UiModule_ProvidePanelScreenSwitcherFactory.create(uiModuleParam));

    this.provideToastPresenterProvider =
        DoubleCheck.provider(UiModule_ProvideToastPresenterFactory.create(uiModuleParam));

    this.provideSmokePresenterProvider =
        DoubleCheck.provider(UiModule_ProvideSmokePresenterFactory.create(uiModuleParam));

    // Bus is set here, before the header interceptor at 382 captures it.
    this.provideBusProvider = DoubleCheck.provider(UiModule_ProvideBusFactory.create(uiModuleParam));

    // Needs the Application provider and is later captured by the API service at 410.
    this.providesNetworkPresenterProvider =
        DoubleCheck.provider(
            AppModule_ProvidesNetworkPresenterFactory.create(
                appModuleParam, providesApplicationProvider));

    // Cache creation is deferred until the client is first requested.
    this.provideCacheProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCacheFactory.create(apiModuleParam, providesApplicationProvider));

    // Interceptor captures the user plan, plan status and auth key preferences plus the bus; all
    // four fields are assigned above, which keeps this step from capturing null.
    this.provideHeaderInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideHeaderInterceptorFactory.create(
                apiModuleParam,
                proviedUserPlanProvider,
                providePlanStatusProvider,
                proviedAutKeyProvider,
                provideBusProvider));

    // Client built from the cache and the interceptor; shared by Retrofit, the accessor at 643 and
    // the chat API.
    this.provideSimpleClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSimpleClientFactory.create(
                apiModuleParam, provideCacheProvider, provideHeaderInterceptorProvider));

    // Retrofit depends only on the client, so its first get() builds cache, interceptor and client
    // in turn.
    this.provideRetrofitStageProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitStageFactory.create(
                apiModuleParam, provideSimpleClientProvider));

    // Root service is exposed directly and also feeds the API service and provideProfileDP.
    this.provideRootServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRootServiceFactory.create(
                apiModuleParam, provideRetrofitStageProvider));

    // Locale is placed before the API service, which captures it.
    this.provideLocaleProvider =
        DoubleCheck.provider(
            DataModule_ProvideLocaleFactory.create(dataModuleParam, providesApplicationProvider));

    // API service receives its four dependencies as providers in the order its factory's create
    // method expects.
    this.apiServiceProvider =
        DoubleCheck.provider(
            ApiService_Factory.create(
                providesNetworkPresenterProvider,
                provideRootServiceProvider,
                provideLocaleProvider,
                proviedAutKeyProvider));

    // Data service receives the API service, the Application and 22 preference providers. Several
    // arguments share the type Provider<StringPreference>, so swapping two of them would still
    // compile; the order here must follow DataService_Factory.create.
    this.dataServiceProvider =
        DoubleCheck.provider(
            DataService_Factory.create(
                apiServiceProvider,
                providesApplicationProvider,
                proviedAutKeyProvider,
                provideDeviceIdProvider,
                provideSHCAuthkeyProvider,
                providePlanStatusProvider,
                provideStartDateProvider,
                providePromoCodeProvider,
                provideUserNameProvider,
                provideUserEmailProvider,
                proviedUserPlanProvider,
                provideDashQualifierProvider,
                provideDashCachedQualifierProvider,
                provideDashOverallScoreQualifierProvider,
                provideDashOverallDiscountQualifierProvider,
                provideDashManoevresScoreQualifierProvider,
                provideDashSpeedingScoreQualifierProvider,
                provideDashMileageScoreQualifierProvider,
                provideDashDriveTimeScoreQualifierProvider,
                provideDashPlanStartDtQualifierProvider,
                provideDashPlanEndDtQualifierProvider,
                provideDashMaxMillageQualifierrProvider,
                provideDashMaxIntervalQualifierProvider,
                provideDashTipQualifierProvider));

    // Amplitude analytics needs only the module.
    this.provideAmplitudeProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideAmplitudeFactory.create(analyticsModuleParam));

    // AppsFlyers analytics needs the Application.
    this.provideAppsFlyersProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsFlyersFactory.create(
                analyticsModuleParam, providesApplicationProvider));

    // Assigned after both analytics providers it captures.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsFactory.create(
                analyticsModuleParam, provideAmplitudeProvider, provideAppsFlyersProvider));
  }

  /**
   * Empty body: calling it leaves the app object unchanged, so objects must be taken from the
   * accessor methods below.
   */
  @Override
  public void inject(App app) {}

  /**
   * Accessors from here down return the cached instance from their provider; the first call
   * creates it, and later calls return the same object.
   */
  @Override
  public StringPreference deviceIdPreferences() {
    return provideDeviceIdProvider.get();
  }

  @Override
  public StringPreference authKeyPreference() {
    return proviedAutKeyProvider.get();
  }

  @Override
  public StringPreference sHCAuthKeyPreference() {
    return provideSHCAuthkeyProvider.get();
  }

  @Override
  public StringPreference planStatusPreference() {
    return providePlanStatusProvider.get();
  }

  @Override
  public StringPreference userPlanPreference() {
    return proviedUserPlanProvider.get();
  }

  @Override
  public StringPreference startDateQualifier() {
    return provideStartDateProvider.get();
  }

  @Override
  public StringPreference promoCode() {
    return providePromoCodeProvider.get();
  }

  @Override
  public StringPreference userName() {
    return provideUserNameProvider.get();
  }

  @Override
  public StringPreference userEmail() {
    return provideUserEmailProvider.get();
  }

  /**
   * Both boolean accessors return the shared instances also held by the data service, so a change
   * seen through one is seen through the other.
   */
  @Override
  public BooleanPreference updateDash() {
    return provideDashQualifierProvider.get();
  }

  @Override
  public BooleanPreference isDashScoresCached() {
    return provideDashCachedQualifierProvider.get();
  }

  @Override
  public LongPreference dashOverallScore() {
    return provideDashOverallScoreQualifierProvider.get();
  }

  @Override
  public LongPreference dashOverallDiscount() {
    return provideDashOverallDiscountQualifierProvider.get();
  }

  @Override
  public IntPreference dashManoevresScore() {
    return provideDashManoevresScoreQualifierProvider.get();
  }

  @Override
  public IntPreference dashSpeedingScore() {
    return provideDashSpeedingScoreQualifierProvider.get();
  }

  @Override
  public IntPreference dashMileageScore() {
    return provideDashMileageScoreQualifierProvider.get();
  }

  @Override
  public IntPreference dashDriveTimeScore() {
    return provideDashDriveTimeScoreQualifierProvider.get();
  }

  @Override
  public StringPreference dashPlanStartDt() {
    return provideDashPlanStartDtQualifierProvider.get();
  }

  @Override
  public StringPreference dashPlanEndDt() {
    return provideDashPlanEndDtQualifierProvider.get();
  }

  @Override
  public LongPreference dashMaxMillage() {
    return provideDashMaxMillageQualifierrProvider.get();
  }

  @Override
  public IntPreference dashMaxInterval() {
    return provideDashMaxIntervalQualifierProvider.get();
  }

  @Override
  public StringPreference dashTip() {
    return provideDashTipQualifierProvider.get();
  }

  /**
   * UI accessors each return a single shared instance for the life of the component.
   */
  @Override
  public ActivityScreenSwitcher activityScreenSwitcher() {
    return provideScreenSwitcherProvider.get();
  }

  @Override
  public ToolbarPresenter toolbarPresenter() {
    return provideToolbarPresenterProvider.get();
  }

  @Override
  public TabPresenter tabPresenter() {
    return providePresenterProvider.get();
  }

  @Override
  public DialogPresenter dialogPresenter() {
    return provideDialogPresenterProvider.get();
  }

  @Override
  public DrawerPresenter drawerPresenter() {
    return provideDrawerPresenterProvider.get();
  }

  @Override
  public PanelScreenSwitcher panelScreenSwitcher() {
    return providePanelScreenSwitcherProvider.get();
  }

  @Override
  public ToastPresenter toastPresenter() {
    return provideToastPresenterProvider.get();
  }

  @Override
  public SmokePresenter smokePresenter() {
    return provideSmokePresenterProvider.get();
  }

  @Override
  public Bus bus() {
    return provideBusProvider.get();
  }

  /**
   * Returns the Application held by the app module's provider.
   */
  @Override
  public Application application() {
    return providesApplicationProvider.get();
  }

  @Override
  public NetworkPresenter networkPresenter() {
    return providesNetworkPresenterProvider.get();
  }

  /**
   * First call builds the whole HTTP chain: cache, interceptor, client, Retrofit, then the root
   * service.
   */
  @Override
  public RootService apiRootService() {
    return provideRootServiceProvider.get();
  }

  /**
   * Same instance as the one passed to the data service.
   */
  @Override
  public ApiService apiServices() {
    return apiServiceProvider.get();
  }

  @Override
  public DataService dataServices() {
    return dataServiceProvider.get();
  }

  /**
   * Same client used by Retrofit and by every chat API.
   */
  @Override
  public OkHttpClient provideSimpleClient() {
    return provideSimpleClientProvider.get();
  }

  @Override
  public SchedulersProvider provideSchedulersProvider() {
    // Not cached here; each call goes through the providers module's factory method.
    return ProvidersModule_ProvideSchedulersProviderFactory.provideSchedulersProvider(
        providersModule);
  }

  @Override
  public DPUtils provideDPUtils() {
    // Not cached here either; each call asks the module again.
    return ProvidersModule_ProvideDPUtilsFactory.provideDPUtils(providersModule);
  }

  @Override
  public ProfileDP provideProfileDP() {
    // Profile provider is built per call from the cached root service and locale plus a DP
    // utilities object requested from the module at that moment.
    return ProvidersModule_ProvideProfileDPFactory.provideProfileDP(
        providersModule,
        provideRootServiceProvider.get(),
        ProvidersModule_ProvideDPUtilsFactory.provideDPUtils(providersModule),
        provideLocaleProvider.get());
  }

  @Override
  public ChatDP provideChatDP() {
    // Chat provider is built per call from the cached SHC auth key preference, a chat API from
    // getChatRestApi, and DP utilities requested from the module.
    return ProvidersModule_ProvideChatDPFactory.provideChatDP(
        providersModule,
        provideSHCAuthkeyProvider.get(),
        getChatRestApi(),
        ProvidersModule_ProvideDPUtilsFactory.provideDPUtils(providersModule));
  }

  @Override
  public String locale() {
    // Locale string is computed once on first call and then reused.
    return provideLocaleProvider.get();
  }

  @Override
  public Analytics analytics() {
    // First call creates the Amplitude and AppsFlyers objects, then combines them.
    return provideAnalyticsProvider.get();
  }

  /**
   * Collects modules before creation; only the app module is required, and the others fall back to
   * no-argument instances in build.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private UiModule uiModule;

    private DataModule dataModule;

    private SharePreferencesModule sharePreferencesModule;

    private ProvidersModule providersModule;

    private AnalyticsModule analyticsModule;

    private Builder() {}

    /**
     * Calling build twice gives two separate components with separate caches, though they share
     * the same module objects.
     */
    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set, because there is no default for
      // it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each missing optional module is replaced with a fresh instance; a module that was set is
      // used as given.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (sharePreferencesModule == null) {
        this.sharePreferencesModule = new SharePreferencesModule();
      }
      if (providersModule == null) {
        this.providersModule = new ProvidersModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // Module instances are stored in the builder fields first, so a later build reuses the
      // defaults created by this one.
      return new DaggerAppComponent(
          appModule,
          apiModule,
          uiModule,
          dataModule,
          sharePreferencesModule,
          providersModule,
          analyticsModule);
    }

    /**
     * Each setter rejects null with a NullPointerException, so a module cannot be cleared once
     * set; a later call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder uiModule(UiModule uiModule) {
      this.uiModule = Preconditions.checkNotNull(uiModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder sharePreferencesModule(SharePreferencesModule sharePreferencesModule) {
      this.sharePreferencesModule = Preconditions.checkNotNull(sharePreferencesModule);
      return this;
    }

    /**
     * The providers module given here is also the one the component keeps for its uncached
     * bindings.
     */
    public Builder providersModule(ProvidersModule providersModule) {
      this.providersModule = Preconditions.checkNotNull(providersModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }
  }
}
