/*
 * Wires the rating screen's object graph. A Builder takes a RatingModule and an AppComponent, the
 * constructor turns them into providers, and the inject methods fill RatingView and RatingFragment
 * fields from those providers. The FragmentManager and RatingFragment.Presenter providers are
 * wrapped in DoubleCheck, so one component instance hands out one FragmentManager and one
 * Presenter, and the fragment and its view share that Presenter. Every other object is fetched
 * from the AppComponent on each request, through small adapter classes that reject null results. A
 * fresh component therefore means a fresh Presenter.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import android.app.Application;

import androidx.fragment.app.FragmentManager;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRatingComponent implements RatingComponent {
  private Provider<DrawerPresenter> drawerPresenterProvider;

  /**
   * Memoized by DoubleCheck: the first get() builds the Presenter, and later calls return that
   * same object for the life of this component.
   */
  private Provider<RatingFragment.Presenter> presenterProvider;

  /**
   * Kept next to the providers because injectRatingFragment asks it for the ToolbarPresenter
   * directly, not through toolbarPresenterProvider.
   */
  private final AppComponent appComponent;

  private Provider<Application> applicationProvider;

  private Provider<TabPresenter> tabPresenterProvider;

  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;

  private Provider<Bus> busProvider;

  private Provider<StringPreference> userNameProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  /**
   * appComponent is assigned and every provider is set here in the constructor, so no inject or
   * accessor method can run against an unset field.
   */
  private DaggerRatingComponent(RatingModule ratingModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(ratingModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the eight AppComponent-backed providers must be assigned before the Presenter
   * factory is created at the end, because that factory copies the references it is given into
   * final fields, and a still-null field would only fail at the first presenter request.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final RatingModule ratingModuleParam, final AppComponent appComponentParam) {
    // The FragmentManager comes from the RatingModule given to the builder, and DoubleCheck makes
    // repeated requests return the first result.
    this.provideFragmentManagerProvider = DoubleCheck.provider(RatingModule_ProvideFragmentManagerFactory.create(ratingModuleParam));
    // Each adapter keeps the AppComponent and calls it on every get(), with no caching at this
    // level.
    this.applicationProvider = new com_pelnorix_flexidrive_AppComponent_application(appComponentParam);
    this.tabPresenterProvider = new com_pelnorix_flexidrive_AppComponent_tabPresenter(appComponentParam);
    this.toolbarPresenterProvider = new com_pelnorix_flexidrive_AppComponent_toolbarPresenter(appComponentParam);
    this.activityScreenSwitcherProvider = new com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(appComponentParam);
    this.panelScreenSwitcherProvider = new com_pelnorix_flexidrive_AppComponent_panelScreenSwitcher(appComponentParam);
    this.drawerPresenterProvider = new com_pelnorix_flexidrive_AppComponent_drawerPresenter(appComponentParam);
    this.busProvider = new com_pelnorix_flexidrive_AppComponent_bus(appComponentParam);
    this.userNameProvider = new com_pelnorix_flexidrive_AppComponent_userName(appComponentParam);
    // Arguments follow the factory's parameter order: application, tab, toolbar, activity
    // switcher, panel switcher, drawer, bus, user name.
    this.presenterProvider = DoubleCheck.provider(RatingFragment_Presenter_Factory.create(applicationProvider, tabPresenterProvider, toolbarPresenterProvider, activityScreenSwitcherProvider, panelScreenSwitcherProvider, drawerPresenterProvider, busProvider, userNameProvider));
  }

  @Override
  public void inject(RatingView view) {
    injectRatingView(view);
  }

  @Override
  public void inject(RatingFragment fragment) {
    injectRatingFragment(fragment);
  }

  @Override
  public FragmentManager fragmentManager() {
    // Returns the same FragmentManager object on every call for this component instance.
    return provideFragmentManagerProvider.get();
  }

  @Override
  public RatingFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  private RatingView injectRatingView(RatingView instance) {
    // The view receives the same memoized Presenter that the fragment receives, so both work on
    // one Presenter state.
    RatingView_MembersInjector.injectFragmentManager(instance, provideFragmentManagerProvider.get());
    RatingView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private RatingFragment injectRatingFragment(RatingFragment instance) {
    // Unlike the view, the fragment also gets a ToolbarPresenter read straight from the
    // AppComponent; a null result throws NullPointerException with this message before either
    // field is set.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    RatingFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class com_pelnorix_flexidrive_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Preconditions.checkNotNull throws NullPointerException with this message when the
      // AppComponent returns null, so a missing dependency fails at the request instead of later;
      // the other adapters below follow the same rule.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_tabPresenter implements Provider<TabPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_tabPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TabPresenter get() {
      return Preconditions.checkNotNull(appComponent.tabPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_toolbarPresenter implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_toolbarPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      return Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_activityScreenSwitcher(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_panelScreenSwitcher implements Provider<PanelScreenSwitcher> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_panelScreenSwitcher(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PanelScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.panelScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_drawerPresenter implements Provider<DrawerPresenter> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_drawerPresenter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DrawerPresenter get() {
      return Preconditions.checkNotNull(appComponent.drawerPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_bus implements Provider<Bus> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_bus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Bus get() {
      return Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelnorix_flexidrive_AppComponent_userName implements Provider<StringPreference> {
    private final AppComponent appComponent;

    com_pelnorix_flexidrive_AppComponent_userName(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringPreference get() {
      return Preconditions.checkNotNull(appComponent.userName(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both values are required; the setters may be called in any order, and a repeated call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private RatingModule ratingModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder ratingModule(RatingModule ratingModule) {
      // Null is rejected here with NullPointerException, so build can only ever see an unset
      // field, never an explicitly passed null.
      this.ratingModule = Preconditions.checkNotNull(ratingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type when a setter was never called; the
     * module is checked first, so with both missing the message names RatingModule.
     */
    public RatingComponent build() {
      if (ratingModule == null) {
        throw new IllegalStateException(RatingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRatingComponent(ratingModule, appComponent);
    }
  }
}
