/*
 * Builds the registration screen's dependency graph on top of an AppComponent. The builder
 * requires that parent, and the constructor wires the providers once. After that, the inject and
 * presenter() calls hand out a single shared Presenter. The screen switcher and smoke presenter
 * are fetched from the AppComponent on each request, and a null result is rejected. The presenter
 * provider is memoized, which is how the activity and its RegistrationView end up holding the same
 * Presenter instance.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.NoToolbarActivity_MembersInjector;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<SmokePresenter> smokePresenterProvider;

  private Provider<RegistrationActivity.Presenter> presenterProvider;

  /**
   * Kept for injectRegistrationActivity, which asks the parent directly for the base-class fields
   * instead of going through the two provider fields.
   */
  private final AppComponent appComponent;

  private DaggerRegisterComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityScreenSwitcherProvider = new AppComponentActivityScreenSwitcherProvider(builder.appComponent);
    this.smokePresenterProvider = new AppComponentSmokePresenterProvider(builder.appComponent);
    // DoubleCheck runs the factory on the first get() only, so the view, the activity and
    // presenter() all receive one Presenter for this component's lifetime. Without the wrapper,
    // each call would construct a new Presenter.
    this.presenterProvider = DoubleCheck.provider(RegistrationActivity_Presenter_Factory.create(activityScreenSwitcherProvider, smokePresenterProvider));
  }

  @Override
  public void inject(RegistrationView view) {
    injectRegistrationView(view);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    injectRegistrationActivity(activity);
  }

  @Override
  public RegistrationActivity.Presenter presenter() {
    return presenterProvider.get();
  }

  private RegistrationView injectRegistrationView(RegistrationView instance) {
    RegistrationView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    // The base-class fields are set from the AppComponent, with each result checked for null,
    // before the subclass presenter field is set.
    NoToolbarActivity_MembersInjector.injectActivityScreenSwitcher(instance, Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method"));
    NoToolbarActivity_MembersInjector.injectSmokePresenter(instance, Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method"));
    RegistrationActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterComponent build() {
      // Throws if appComponent(...) was never called, so initialize always receives a non-null
      // parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterComponent(this);
    }
  }

  private static class AppComponentSmokePresenterProvider implements Provider<SmokePresenter> {
    private final AppComponent appComponent;

    AppComponentSmokePresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SmokePresenter get() {
      // Delegates on every get(), so nothing is cached here. A null from the parent fails with
      // this message instead of being passed on.
      return Preconditions.checkNotNull(appComponent.smokePresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentActivityScreenSwitcherProvider implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    AppComponentActivityScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
