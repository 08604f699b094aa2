/*
 * Builds and holds the object graph for the redeem screen from an app-wide component and a module
 * carrying one wallet. The builder checks that both inputs are set, and then initialize wires the
 * providers. Three of them pull from the app component on each get. The wallet and the presenter
 * are wrapped in DoubleCheck, so each is created once and reused for the life of this component
 * instance. The inject methods write that shared presenter into both the activity and the view, so
 * both see the same object. The activity also gets its switcher and smoke presenter straight from
 * the app component.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.NoToolbarActivity_MembersInjector;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.models.Wallet;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRedeemComponent implements RedeemComponent {
  /**
   * Kept for the activity injection, which reads the switcher and smoke presenter from it directly
   * rather than through the provider fields.
   */
  private final AppComponent appComponent;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<SmokePresenter> smokePresenterProvider;

  private Provider<StringPreference> userEmailProvider;

  private Provider<Wallet> provideWalletProvider;

  private Provider<RedeemActivity.Presenter> presenterProvider;

  private DaggerRedeemComponent(RedeemModule redeemModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(redeemModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final RedeemModule redeemModuleParam,
      final AppComponent appComponentParam) {
    this.userEmailProvider = new UserEmailProvider(appComponentParam);
    // DoubleCheck memoizes: the first get calls the module and later gets return the same wallet.
    // A null wallet fails the module factory's not-null check on that first get.
    this.provideWalletProvider =
        DoubleCheck.provider(RedeemModule_ProvideWalletFactory.create(redeemModuleParam));
    this.activityScreenSwitcherProvider = new ActivityScreenSwitcherProvider(appComponentParam);
    this.smokePresenterProvider = new SmokePresenterProvider(appComponentParam);
    // The four providers must be assigned before this line, because the factory stores the
    // references and calls get on each only when the presenter is first built. A null reference
    // would surface as a NullPointerException at that moment.
    this.presenterProvider =
        DoubleCheck.provider(
            RedeemActivity_Presenter_Factory.create(
                userEmailProvider,
                provideWalletProvider,
                activityScreenSwitcherProvider,
                smokePresenterProvider));
  }

  @Override
  public void inject(RedeemView view) {
    injectRedeemView(view);
  }

  @Override
  public void inject(RedeemActivity activity) {
    injectRedeemActivity(activity);
  }

  @Override
  public Wallet wallet() {
    return provideWalletProvider.get();
  }

  @Override
  public RedeemActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  private RedeemView injectRedeemView(RedeemView instance) {
    // presenterProvider is memoized, so the view receives the same presenter instance as the
    // activity and as the presenter() accessor.
    RedeemView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private RedeemActivity injectRedeemActivity(RedeemActivity instance) {
    // Each app component result is null-checked here. A null return throws NullPointerException
    // with the given message instead of leaving the field empty.
    NoToolbarActivity_MembersInjector.injectActivityScreenSwitcher(
        instance,
        Preconditions.checkNotNull(
            appComponent.activityScreenSwitcher(),
            "Cannot return null from a non-@Nullable component method"));
    NoToolbarActivity_MembersInjector.injectSmokePresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.smokePresenter(),
            "Cannot return null from a non-@Nullable component method"));
    RedeemActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RedeemModule redeemModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder redeemModule(RedeemModule redeemModule) {
      // A null module is rejected at once with NullPointerException, so build only has to detect
      // setters that were never called.
      this.redeemModule = Preconditions.checkNotNull(redeemModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Either missing dependency throws IllegalStateException naming its class. The two setters may
     * be called in any order.
     */
    public RedeemComponent build() {
      if (redeemModule == null) {
        throw new IllegalStateException(RedeemModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRedeemComponent(redeemModule, appComponent);
    }
  }

  /**
   * Delegates every get to the app component and adds no caching at this level, so each get asks
   * the app component again.
   */
  private static class ActivityScreenSwitcherProvider implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    ActivityScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(
          appComponent.activityScreenSwitcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SmokePresenterProvider implements Provider<SmokePresenter> {
    private final AppComponent appComponent;

    SmokePresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmokePresenter get() {
      return Preconditions.checkNotNull(
          appComponent.smokePresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserEmailProvider implements Provider<StringPreference> {
    private final AppComponent appComponent;

    UserEmailProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(
          appComponent.userEmail(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
