/*
 * Builds the dashboard's dependency graph on top of a parent AppComponent. The Builder takes the
 * parent, and the constructor runs initialize, which wraps each needed parent lookup in its own
 * provider object and feeds them all into one cached presenter. The inject methods then hand the
 * dashboard views and the fragment their bus, analytics, screen switcher and toolbar presenter,
 * each read from the parent when the method runs, plus that single shared presenter. Every parent
 * lookup passes through a non-null check, so a parent method that returns null throws
 * NullPointerException at the moment it is read. The parent must be set on the builder before
 * build, and initialize finishes inside the constructor before any inject or presenter call can
 * happen.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard;

import android.app.Application;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;
import com.pelnorix.flexidrive.data.preferences.types.IntPreference;
import com.pelnorix.flexidrive.data.preferences.types.LongPreference;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.DashView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.DashView_MembersInjector;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.InternalProgressView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.OverallView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.SummaryStatView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.SummaryStatView_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements DashComponent by pairing a fixed set of parent lookups with one presenter per
 * component instance; two components built from the same parent each get their own presenter.
 */
public final class DaggerDashComponent implements DashComponent {
  /**
   * Every provider field is assigned once in initialize. Apart from presenterProvider, each one
   * asks the parent again on every get and stores nothing itself.
   */
  private Provider<StringPreference> deviceIdPreferencesProvider;

  private Provider<StringPreference> authKeyPreferenceProvider;

  private Provider<StringPreference> planStatusPreferenceProvider;

  /**
   * The only caching provider: it is wrapped in DoubleCheck, so DashView, DashFragment and
   * presenter() all receive the same Presenter from this component.
   */
  private Provider<DashFragment.Presenter> presenterProvider;

  private Provider<Application> applicationProvider;

  private Provider<DataService> dataServicesProvider;

  private Provider<BooleanPreference> updateDashProvider;

  private Provider<BooleanPreference> isDashScoresCachedProvider;

  private Provider<LongPreference> dashOverallScoreProvider;

  private Provider<LongPreference> dashOverallDiscountProvider;

  private Provider<IntPreference> dashManoevresScoreProvider;

  private Provider<IntPreference> dashSpeedingScoreProvider;

  private Provider<IntPreference> dashMileageScoreProvider;

  private Provider<IntPreference> dashDriveTimeScoreProvider;

  private Provider<StringPreference> dashPlanStartDtProvider;

  private Provider<StringPreference> dashPlanEndDtProvider;

  private Provider<LongPreference> dashMaxMillageProvider;

  private Provider<IntPreference> dashMaxIntervalProvider;

  private Provider<StringPreference> dashTipProvider;

  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  private Provider<TabPresenter> tabPresenterProvider;

  /**
   * Kept for the direct parent lookups in the inject helpers, which read bus, analytics, screen
   * switcher and toolbar presenter without going through the provider fields.
   */
  private final AppComponent appComponent;

  /**
   * Private, so the only way in is Builder.build, which has already rejected a missing parent.
   */
  private DaggerDashComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(appComponent);
  }

  /**
   * Each call returns a new builder with no parent set; build fails until appComponent(...) has
   * been called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The twenty parent providers must be assigned before the factory call below, because Java
   * passes the current field values into create; moving that call earlier would hand the factory
   * nulls.
   */
  private void initialize(final AppComponent component) {
    this.applicationProvider = new AppApplicationProvider(component);
    this.dataServicesProvider = new AppDataServicesProvider(component);
    this.deviceIdPreferencesProvider = new AppDeviceIdPreferencesProvider(component);
    this.authKeyPreferenceProvider = new AppAuthKeyPreferenceProvider(component);
    this.planStatusPreferenceProvider = new AppPlanStatusPreferenceProvider(component);
    this.updateDashProvider = new AppUpdateDashProvider(component);
    this.isDashScoresCachedProvider = new AppIsDashScoresCachedProvider(component);
    this.dashOverallScoreProvider = new AppDashOverallScoreProvider(component);
    this.dashOverallDiscountProvider = new AppDashOverallDiscountProvider(component);
    this.dashManoevresScoreProvider = new AppDashManoevresScoreProvider(component);
    this.dashSpeedingScoreProvider = new AppDashSpeedingScoreProvider(component);
    this.dashMileageScoreProvider = new AppDashMileageScoreProvider(component);
    this.dashDriveTimeScoreProvider = new AppDashDriveTimeScoreProvider(component);
    this.dashPlanStartDtProvider = new AppDashPlanStartDtProvider(component);
    this.dashPlanEndDtProvider = new AppDashPlanEndDtProvider(component);
    this.dashMaxMillageProvider = new AppDashMaxMillageProvider(component);
    this.dashMaxIntervalProvider = new AppDashMaxIntervalProvider(component);
    this.dashTipProvider = new AppDashTipProvider(component);
    this.toolbarPresenterProvider = new AppToolbarPresenterProvider(component);
    this.tabPresenterProvider = new AppTabPresenterProvider(component);
    // The factory receives the provider objects themselves, not their values. DoubleCheck keeps
    // the first Presenter it returns and gives back that same instance on every later get.
    this.presenterProvider =
        DoubleCheck.provider(
            DashFragment_Presenter_Factory.create(
                applicationProvider,
                dataServicesProvider,
                deviceIdPreferencesProvider,
                authKeyPreferenceProvider,
                planStatusPreferenceProvider,
                updateDashProvider,
                isDashScoresCachedProvider,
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
                dashTipProvider,
                toolbarPresenterProvider,
                tabPresenterProvider));
  }

  /**
   * Delegates to injectDashView; the returned instance is discarded because the fields are set on
   * the argument in place.
   */
  @Override
  public void inject(DashView dashView) {
    injectDashView(dashView);
  }

  @Override
  public void inject(SummaryStatView summaryStatView) {
    injectSummaryStatView(summaryStatView);
  }

  /**
   * OverallView needs nothing from the graph, so this call changes nothing; it exists to satisfy
   * OverallView.Injector.
   */
  @Override
  public void inject(OverallView overallView) {
    // No members to inject.
  }

  /**
   * Same as OverallView: a no-op that satisfies InternalProgressView.Injector.
   */
  @Override
  public void inject(InternalProgressView internalProgressView) {
    // No members to inject.
  }

  /**
   * Fills the fragment's toolbar presenter and dashboard presenter through injectDashFragment.
   */
  @Override
  public void inject(DashFragment target) {
    injectDashFragment(target);
  }

  /**
   * The first call to presenter() or to any inject that needs the presenter creates it; every
   * later call returns that same object.
   */
  @Override
  public DashFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  /**
   * Sets bus, then presenter, then analytics. If the parent returns a null analytics, the
   * NullPointerException comes after bus and presenter are already set on the view.
   */
  private DashView injectDashView(DashView instance) {
    // checkNotNull throws NullPointerException with the given message when the parent returns
    // null, so a broken parent binding fails here instead of inside the view.
    DashView_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    DashView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DashView_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A SummaryStatView gets only the bus and the screen switcher, both read from the parent on each
   * call; it does not receive the presenter.
   */
  private SummaryStatView injectSummaryStatView(SummaryStatView instance) {
    SummaryStatView_MembersInjector.injectBus(instance, Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    SummaryStatView_MembersInjector.injectScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The toolbar presenter goes in through PanelFragment's injector, since the field lives on that
   * base type, and the dashboard presenter comes from the shared cached provider.
   */
  private DashFragment injectDashFragment(DashFragment instance) {
    // Reads the parent directly rather than through toolbarPresenterProvider; both call
    // appComponent.toolbarPresenter(), so the result is the same either way.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    DashFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds the one required dependency. Calling build twice gives two separate components, each
   * with its own cached presenter.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * checkBuilderRequirement throws IllegalStateException naming AppComponent if
     * appComponent(...) was never called.
     */
    public DashComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDashComponent(appComponent);
    }

    /**
     * Rejects null at once with NullPointerException. A second call replaces the earlier parent,
     * and the method returns this so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each App*Provider class holds the parent and forwards get to one parent method, with a
   * non-null check. Nothing is cached here, so whether repeated calls return the same object
   * depends on the parent.
   */
  private static class AppDeviceIdPreferencesProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    AppDeviceIdPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.deviceIdPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppAuthKeyPreferenceProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    AppAuthKeyPreferenceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppPlanStatusPreferenceProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    AppPlanStatusPreferenceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.planStatusPreference(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppUpdateDashProvider implements Provider<BooleanPreference> {
    private final AppComponent appComponent;

    AppUpdateDashProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BooleanPreference get() {
      return Preconditions.checkNotNull(appComponent.updateDash(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppIsDashScoresCachedProvider implements Provider<BooleanPreference> {
    private final AppComponent appComponent;

    AppIsDashScoresCachedProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BooleanPreference get() {
      return Preconditions.checkNotNull(appComponent.isDashScoresCached(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The overall score and discount are long-valued preferences, while the per-category scores
   * below are int-valued. The type must match what DashFragment_Presenter_Factory.create expects
   * in that argument position.
   */
  private static class AppDashOverallScoreProvider implements Provider<LongPreference> {
    private final AppComponent appComponent;

    AppDashOverallScoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LongPreference get() {
      return Preconditions.checkNotNull(appComponent.dashOverallScore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashOverallDiscountProvider implements Provider<LongPreference> {
    private final AppComponent appComponent;

    AppDashOverallDiscountProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LongPreference get() {
      return Preconditions.checkNotNull(appComponent.dashOverallDiscount(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Together with the speeding, mileage and drive-time providers, this provides one IntPreference
   * per score category, passed to the presenter factory in that order.
   */
  private static class AppDashManoevresScoreProvider implements Provider<IntPreference> {
    private final AppComponent appComponent;

    AppDashManoevresScoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IntPreference get() {
      return Preconditions.checkNotNull(appComponent.dashManoevresScore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashSpeedingScoreProvider implements Provider<IntPreference> {
    private final AppComponent appComponent;

    AppDashSpeedingScoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IntPreference get() {
      return Preconditions.checkNotNull(appComponent.dashSpeedingScore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashMileageScoreProvider implements Provider<IntPreference> {
    private final AppComponent appComponent;

    AppDashMileageScoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IntPreference get() {
      return Preconditions.checkNotNull(appComponent.dashMileageScore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashDriveTimeScoreProvider implements Provider<IntPreference> {
    private final AppComponent appComponent;

    AppDashDriveTimeScoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IntPreference get() {
      return Preconditions.checkNotNull(appComponent.dashDriveTimeScore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The plan start and end values are string preferences, passed into the presenter as preference
   * objects; no parsing happens here.
   */
  private static class AppDashPlanStartDtProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    AppDashPlanStartDtProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.dashPlanStartDt(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashPlanEndDtProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    AppDashPlanEndDtProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.dashPlanEndDt(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A LongPreference, unlike the int-valued dashMaxInterval below; the factory's argument order
   * decides which slot each one fills.
   */
  private static class AppDashMaxMillageProvider implements Provider<LongPreference> {
    private final AppComponent appComponent;

    AppDashMaxMillageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LongPreference get() {
      return Preconditions.checkNotNull(appComponent.dashMaxMillage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashMaxIntervalProvider implements Provider<IntPreference> {
    private final AppComponent appComponent;

    AppDashMaxIntervalProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IntPreference get() {
      return Preconditions.checkNotNull(appComponent.dashMaxInterval(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDashTipProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    AppDashTipProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.dashTip(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only as an argument to the presenter factory. The fragment's own toolbar presenter is
   * read directly in injectDashFragment.
   */
  private static class AppToolbarPresenterProvider implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    AppToolbarPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      return Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory; none of the inject helpers asks for a TabPresenter.
   */
  private static class AppTabPresenterProvider implements Provider<TabPresenter> {
    private final AppComponent appComponent;

    AppTabPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TabPresenter get() {
      return Preconditions.checkNotNull(appComponent.tabPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory, so the DataService is obtained only when the Presenter is
   * built.
   */
  private static class AppDataServicesProvider implements Provider<DataService> {
    private final AppComponent appComponent;

    AppDataServicesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataService get() {
      return Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory. A null Application from the parent throws
   * NullPointerException with the message below.
   */
  private static class AppApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    AppApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
