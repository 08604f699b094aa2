/*
 * Builds the object graph for the main screen on top of an application-wide AppComponent and a
 * MainModule that carries the launch params. The Builder collects both inputs. The constructor
 * stores the AppComponent and calls initialize, which chains the providers: thin adapters fetch
 * shared objects from AppComponent, use-case factories combine them, and a memoized factory yields
 * one MainActivity.Presenter per component. inject(MainActivity), inject(MainView) and presenter()
 * all read that same presenter, so the activity, its view and any other caller share one instance
 * for the component's lifetime.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.FlexiDriveDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper_Factory;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase_Factory;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase_Factory;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Memoized by DoubleCheck in initialize, so every get returns the one params object the
   * MainModule holds.
   */
  private Provider<MainActivityParams> provideParamsProvider;
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;
  private Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;
  private Provider<DrawerPresenter> drawerPresenterProvider;
  private Provider<SchedulersProvider> provideSchedulersProvider;
  private Provider<ProfileDP> provideProfileDPProvider;
  private Provider<GetProfileUseCase> getProfileUseCaseProvider;
  private Provider<ChatDP> provideChatDPProvider;
  private Provider<SendGcmProfileUseCase> sendGcmProfileUseCaseProvider;
  private Provider<Bus> busProvider;
  private Provider<StringPreference> userNameProvider;
  private Provider<StringPreference> userEmailProvider;
  /**
   * Memoized wrapper around the presenter factory; holds the single Presenter this component hands
   * out.
   */
  private Provider<MainActivity.Presenter> presenterProvider;
  /**
   * Kept for injectMainActivity, which asks AppComponent directly instead of going through the
   * provider fields.
   */
  private final AppComponent appComponent;

  /**
   * Only reachable through Builder.build, which has already checked that both arguments are
   * non-null.
   */
  private DaggerMainComponent(MainModule mainModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mainModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives the provider fields as they are at that
   * moment. A field read before it is assigned would be passed as null and would fail only later,
   * at get time.
   */
  private void initialize(final MainModule mainModuleParam, final AppComponent appComponentParam) {
    // These AppComponent adapters do not cache; each get asks AppComponent again, so any reuse of
    // instances is up to AppComponent.
    this.activityScreenSwitcherProvider = new ActivityScreenSwitcherProvider(appComponentParam);
    this.panelScreenSwitcherProvider = new PanelScreenSwitcherProvider(appComponentParam);
    // Wrapped in DoubleCheck so the module's provideParams runs at most once per component.
    this.provideParamsProvider = DoubleCheck.provider(MainModule_ProvideParamsFactory.create(mainModuleParam));
    this.drawerPresenterProvider = new DrawerPresenterProvider(appComponentParam);
    this.provideSchedulersProvider = new SchedulersProviderProvider(appComponentParam);
    this.provideProfileDPProvider = new ProfileDPProvider(appComponentParam);
    // Not memoized, so each get builds a fresh GetProfileUseCase from the schedulers and profile
    // data providers plus a ProfileMapper factory. It is read only by the memoized presenter
    // factory, so in practice once per component.
    this.getProfileUseCaseProvider = GetProfileUseCase_Factory.create(provideSchedulersProvider, provideProfileDPProvider, ProfileMapper_Factory.create());
    this.provideChatDPProvider = new ChatDPProvider(appComponentParam);
    // Shares the schedulers and profile providers with the use case above and adds the chat data
    // provider.
    this.sendGcmProfileUseCaseProvider = SendGcmProfileUseCase_Factory.create(provideSchedulersProvider, provideProfileDPProvider, provideChatDPProvider);
    this.busProvider = new BusProvider(appComponentParam);
    this.userNameProvider = new UserNameProvider(appComponentParam);
    this.userEmailProvider = new UserEmailProvider(appComponentParam);
    // Argument order must match the Presenter factory's parameters: screen switcher, panel
    // switcher, params, drawer, profile use case, SendGcmProfileUseCase, bus, user name, user
    // email. The last two are both StringPreference providers, so swapping them would still
    // compile but would feed the name where the email is expected.
    this.presenterProvider = DoubleCheck.provider(MainActivity_Presenter_Factory.create(activityScreenSwitcherProvider, panelScreenSwitcherProvider, provideParamsProvider, drawerPresenterProvider, getProfileUseCaseProvider, sendGcmProfileUseCaseProvider, busProvider, userNameProvider, userEmailProvider));
  }

  @Override
  public void inject(MainView view) {
    injectMainView(view);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * The first call to presenter(), inject(MainView) or inject(MainActivity) builds the presenter
   * and its whole dependency chain; later calls return the cached instance.
   */
  @Override
  public MainActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  private MainView injectMainView(MainView instance) {
    MainView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Fills the base drawer-activity fields first, then the MainActivity fields, in the same order
   * as MainActivity_MembersInjector.injectMembers, but pulls each shared object straight from
   * AppComponent. A null from any accessor throws NullPointerException with the message shown,
   * leaving the activity partly injected.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    FlexiDriveDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveDrawerActivity_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveDrawerActivity_MembersInjector.injectTabPresenter(instance, Preconditions.checkNotNull(appComponent.tabPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveDrawerActivity_MembersInjector.injectDrawerPresenter(instance, Preconditions.checkNotNull(appComponent.drawerPresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveDrawerActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveDrawerActivity_MembersInjector.injectDataService(instance, Preconditions.checkNotNull(appComponent.dataServices(), "Cannot return null from a non-@Nullable component method"));
    FlexiDriveDrawerActivity_MembersInjector.injectAuthKey(instance, Preconditions.checkNotNull(appComponent.authKeyPreference(), "Cannot return null from a non-@Nullable component method"));
    // The presenter comes from the memoized provider, so it is the same instance MainView
    // receives.
    MainActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MainActivity_MembersInjector.injectDeviceId(instance, Preconditions.checkNotNull(appComponent.deviceIdPreferences(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectPanelScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.panelScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters are required; calling one twice keeps the last value.
   */
  public static final class Builder {
    private MainModule mainModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null at once with NullPointerException instead of deferring the failure to build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MainComponent build() {
      // Throws IllegalStateException naming the missing class when a setter was never called; for
      // example, build() after only appComponent(...) fails on MainModule.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, appComponent);
    }
  }

  /**
   * Adapts an AppComponent accessor into a Provider so factories can resolve it lazily; the nested
   * classes below follow the same pattern for other accessors.
   */
  private static class ActivityScreenSwitcherProvider implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    ActivityScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      // Runs on every get without caching; a null from AppComponent becomes a
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the presenter factory; injectMainActivity reads panelScreenSwitcher from AppComponent
   * separately.
   */
  private static class PanelScreenSwitcherProvider implements Provider<PanelScreenSwitcher> {
    private final AppComponent appComponent;

    PanelScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PanelScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.panelScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Source of the DrawerPresenter passed to the presenter; the activity's drawer presenter field
   * is filled from the same AppComponent accessor.
   */
  private static class DrawerPresenterProvider implements Provider<DrawerPresenter> {
    private final AppComponent appComponent;

    DrawerPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DrawerPresenter get() {
      return Preconditions.checkNotNull(appComponent.drawerPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps provideSchedulersProvider(); both use-case factories share this one adapter instance.
   */
  private static class SchedulersProviderProvider implements Provider<SchedulersProvider> {
    private final AppComponent appComponent;

    SchedulersProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNull(appComponent.provideSchedulersProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the GetProfileUseCase and SendGcmProfileUseCase factories.
   */
  private static class ProfileDPProvider implements Provider<ProfileDP> {
    private final AppComponent appComponent;

    ProfileDPProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileDP get() {
      return Preconditions.checkNotNull(appComponent.provideProfileDP(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the SendGcmProfileUseCase factory.
   */
  private static class ChatDPProvider implements Provider<ChatDP> {
    private final AppComponent appComponent;

    ChatDPProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChatDP get() {
      return Preconditions.checkNotNull(appComponent.provideChatDP(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Otto event bus that is handed to the presenter.
   */
  private static class BusProvider implements Provider<Bus> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the user-name preference. Its type matches UserEmailProvider, so only the field position
   * in initialize keeps the two apart.
   */
  private static class UserNameProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    UserNameProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.userName(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Counterpart of UserNameProvider, for the user-email preference.
   */
  private static class UserEmailProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    UserEmailProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.userEmail(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
