/*
 * Builds RatingFragment.Presenter objects from eight providers, one per constructor argument.
 * create or the constructor stores the providers; each get() calls every provider once, in
 * constructor order, and passes the results to a new Presenter. get() keeps nothing between calls:
 * DaggerRatingComponent wraps this factory in DoubleCheck to reuse one Presenter. newInstance
 * builds a Presenter from ready values with no providers involved.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import android.app.Application;

import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingFragment_Presenter_Factory implements Factory<RatingFragment.Presenter> {
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<TabPresenter> tabPresenterProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

  private final Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StringPreference> userNameProvider;

  /**
   * The parameter order differs from the field order; only the parameter order counts, and callers
   * must pass providers in it: application, tab, toolbar, activity switcher, panel switcher,
   * drawer, bus, user name.
   */
  public RatingFragment_Presenter_Factory(Provider<Application> applicationProvider, Provider<TabPresenter> tabPresenterProvider, Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> screenSwitcherProvider, Provider<PanelScreenSwitcher> panelScreenSwitcherProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<Bus> busProvider, Provider<StringPreference> userNameProvider) {
    this.applicationProvider = applicationProvider;
    this.tabPresenterProvider = tabPresenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.screenSwitcherProvider = screenSwitcherProvider;
    this.panelScreenSwitcherProvider = panelScreenSwitcherProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.busProvider = busProvider;
    this.userNameProvider = userNameProvider;
  }

  @Override
  public RatingFragment.Presenter get() {  
    // No result is stored, so two get() calls give two distinct Presenters, each built from fresh
    // provider values. If any provider throws, for example an AppComponent adapter that got null,
    // no Presenter is built.
    return new RatingFragment.Presenter(applicationProvider.get(), tabPresenterProvider.get(), toolbarPresenterProvider.get(), screenSwitcherProvider.get(), panelScreenSwitcherProvider.get(), drawerPresenterProvider.get(), busProvider.get(), userNameProvider.get());
  }

  /**
   * Same as calling the constructor; DaggerRatingComponent.initialize uses this form.
   */
  public static RatingFragment_Presenter_Factory create(Provider<Application> applicationProvider, Provider<TabPresenter> tabPresenterProvider, Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<ActivityScreenSwitcher> screenSwitcherProvider, Provider<PanelScreenSwitcher> panelScreenSwitcherProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<Bus> busProvider, Provider<StringPreference> userNameProvider) {  
      return new RatingFragment_Presenter_Factory(applicationProvider, tabPresenterProvider, toolbarPresenterProvider, screenSwitcherProvider, panelScreenSwitcherProvider, drawerPresenterProvider, busProvider, userNameProvider);
  }

  /** Proxies {@link RatingFragment.Presenter#Presenter(Application, TabPresenter, ToolbarPresenter, ActivityScreenSwitcher, PanelScreenSwitcher, DrawerPresenter, Bus, StringPreference)}. */
  public static RatingFragment.Presenter newInstance(Application application, TabPresenter tabPresenter, ToolbarPresenter toolbarPresenter, ActivityScreenSwitcher screenSwitcher, PanelScreenSwitcher panelScreenSwitcher, DrawerPresenter drawerPresenter, Bus bus, StringPreference userName) {  
    // Builds a Presenter directly from already-resolved values, bypassing providers and the
    // DoubleCheck reuse, so every call yields a new object.
    return new RatingFragment.Presenter(application, tabPresenter, toolbarPresenter, screenSwitcher, panelScreenSwitcher, drawerPresenter, bus, userName);
  }
}
