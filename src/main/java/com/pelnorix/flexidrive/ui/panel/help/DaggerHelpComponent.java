/*
 * Builds the help screen's dependencies on top of an AppComponent. Builder must receive the
 * AppComponent before build, and initialize then wraps each needed parent method in a small
 * provider and passes them to the presenter factory. That factory is cached, so each component
 * instance makes only one presenter. The two inject methods and presenter() all hand out that same
 * cached presenter, so a fragment and the views injected from one component share it.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpComponent implements HelpComponent {
  /**
   * Kept after setup because injectHelpFragment asks it for the toolbar presenter directly on each
   * fragment injection.
   */
  private final AppComponent appComponent;

  private Provider<TabPresenter> tabPresenterProvider;

  private Provider<ToolbarPresenter> toolbarPresenterProvider;

  private Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;

  private Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<HelpFragment.Presenter> presenterProvider;

  private DaggerHelpComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter providers are assigned first because the presenter factory stores the provider
   * references passed to it here.
   */
  private void initialize(final Builder builder) {
    this.tabPresenterProvider = new TabPresenterProvider(builder.appComponent);
    this.toolbarPresenterProvider = new ToolbarPresenterProvider(builder.appComponent);
    this.panelScreenSwitcherProvider = new PanelScreenSwitcherProvider(builder.appComponent);
    this.activityScreenSwitcherProvider = new ActivityScreenSwitcherProvider(builder.appComponent);
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
    // DoubleCheck makes the first get build the presenter and every later get return that
    // instance. Without it, the views, the fragment and presenter() would each receive a separate
    // presenter.
    this.presenterProvider = DoubleCheck.provider(HelpFragment_Presenter_Factory.create(tabPresenterProvider, toolbarPresenterProvider, panelScreenSwitcherProvider, activityScreenSwitcherProvider, analyticsProvider));
  }

  @Override
  public void inject(HelpView helpView) {
    injectHelpView(helpView);
  }

  @Override
  public void inject(HelpFragment helpFragment) {
    injectHelpFragment(helpFragment);
  }

  @Override
  public HelpFragment.Presenter presenter() {
    return presenterProvider.get();
  }

  private HelpView injectHelpView(HelpView instance) {
    HelpView_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private HelpFragment injectHelpFragment(HelpFragment instance) {
    // A null toolbar presenter from the parent throws a NullPointerException with the shown
    // message instead of leaving the field unset.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    HelpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once, so the error points at this call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HelpComponent build() {
      // Throws if appComponent was never supplied, so no component is created without its parent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHelpComponent(this);
    }
  }

  /**
   * Each of these adapter providers asks the parent on every get, caches nothing, and throws on a
   * null result. The only caching in this component is the DoubleCheck around the presenter.
   */
  private static class TabPresenterProvider implements Provider<TabPresenter> {
    private final AppComponent appComponent;

    TabPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TabPresenter get() {
      return Preconditions.checkNotNull(appComponent.tabPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ToolbarPresenterProvider implements Provider<ToolbarPresenter> {
    private final AppComponent appComponent;

    ToolbarPresenterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToolbarPresenter get() {
      return Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class ActivityScreenSwitcherProvider implements Provider<ActivityScreenSwitcher> {
    private final AppComponent appComponent;

    ActivityScreenSwitcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityScreenSwitcher get() {
      return Preconditions.checkNotNull(appComponent.activityScreenSwitcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the analytics object that the factory sets on the presenter after construction rather
   * than through its constructor.
   */
  private static class AnalyticsProvider implements Provider<Analytics> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNull(appComponent.analytics(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
