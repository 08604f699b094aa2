/*
 * Creates help presenters in two steps: constructor injection of four dependencies, then field
 * injection of analytics. Each get pulls fresh values from its providers and makes a new
 * presenter, so any reuse depends on how the caller wraps this factory.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.AnalyticsPresenter_MembersInjector;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpFragment_Presenter_Factory implements Factory<HelpFragment.Presenter> {
  private final Provider<TabPresenter> tabPresenterProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;

  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  /**
   * Held apart from the others because analytics is not a constructor argument; it is set on the
   * instance after construction.
   */
  private final Provider<Analytics> analyticsProvider;

  public HelpFragment_Presenter_Factory(Provider<TabPresenter> tabPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<PanelScreenSwitcher> panelScreenSwitcherProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<Analytics> analyticsProvider) {
    this.tabPresenterProvider = tabPresenterProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.panelScreenSwitcherProvider = panelScreenSwitcherProvider;
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HelpFragment.Presenter get() {
    HelpFragment.Presenter instance = newInstance(tabPresenterProvider.get(), toolbarPresenterProvider.get(), panelScreenSwitcherProvider.get(), activityScreenSwitcherProvider.get());
    // Analytics is injected before the instance is returned, so get never hands out a presenter
    // with that field unset.
    AnalyticsPresenter_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    return instance;
  }

  public static HelpFragment_Presenter_Factory create(Provider<TabPresenter> tabPresenterProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<PanelScreenSwitcher> panelScreenSwitcherProvider,
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<Analytics> analyticsProvider) {
    return new HelpFragment_Presenter_Factory(tabPresenterProvider, toolbarPresenterProvider, panelScreenSwitcherProvider, activityScreenSwitcherProvider, analyticsProvider);
  }

  /**
   * Builds without analytics, so a caller using this directly must set analytics itself, as get
   * does.
   */
  public static HelpFragment.Presenter newInstance(TabPresenter tabPresenter,
      ToolbarPresenter toolbarPresenter, PanelScreenSwitcher panelScreenSwitcher,
      ActivityScreenSwitcher activityScreenSwitcher) {
    return new HelpFragment.Presenter(tabPresenter, toolbarPresenter, panelScreenSwitcher, activityScreenSwitcher);
  }
}
