/*
 * Fills MainActivity's injected fields from ten providers given at construction. injectMembers
 * asks each provider once. It writes the seven base drawer-activity fields through
 * FlexiDriveDrawerActivity_MembersInjector, then the three MainActivity fields through this
 * class's static helpers. DaggerMainComponent calls those static helpers directly, skipping the
 * provider path and taking the values from AppComponent.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import com.pelnorix.flexidrive.base.FlexiDriveDrawerActivity_MembersInjector;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers only and resolves nothing until injectMembers runs. The same injector can
 * therefore fill several activities, each getting whatever the providers return at that moment.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;

  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<TabPresenter> tabPresenterProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<SmokePresenter> smokePresenterProvider;

  private final Provider<DataService> dataServiceProvider;

  /**
   * authKey and deviceId share the StringPreference type, so only constructor position tells them
   * apart.
   */
  private final Provider<StringPreference> authKeyProvider;

  private final Provider<MainActivity.Presenter> presenterProvider;

  private final Provider<StringPreference> deviceIdProvider;

  private final Provider<PanelScreenSwitcher> panelScreenSwitcherProvider;

  /**
   * Parameters list the base-class dependencies first, then the MainActivity ones; create and
   * injectMembers follow the same order.
   */
  public MainActivity_MembersInjector(
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<TabPresenter> tabPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<MainActivity.Presenter> presenterProvider,
      Provider<StringPreference> deviceIdProvider,
      Provider<PanelScreenSwitcher> panelScreenSwitcherProvider) {
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.tabPresenterProvider = tabPresenterProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.authKeyProvider = authKeyProvider;
    this.presenterProvider = presenterProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.panelScreenSwitcherProvider = panelScreenSwitcherProvider;
  }

  /**
   * Static entry that mirrors the constructor; it returns the interface type, so callers depend
   * only on MembersInjector.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider,
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<TabPresenter> tabPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<SmokePresenter> smokePresenterProvider,
      Provider<DataService> dataServiceProvider,
      Provider<StringPreference> authKeyProvider,
      Provider<MainActivity.Presenter> presenterProvider,
      Provider<StringPreference> deviceIdProvider,
      Provider<PanelScreenSwitcher> panelScreenSwitcherProvider) {
    return new MainActivity_MembersInjector(activityScreenSwitcherProvider, toolbarPresenterProvider, tabPresenterProvider, drawerPresenterProvider, smokePresenterProvider, dataServiceProvider, authKeyProvider, presenterProvider, deviceIdProvider, panelScreenSwitcherProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are set before the subclass fields, the same order DaggerMainComponent
    // uses.
    FlexiDriveDrawerActivity_MembersInjector.injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    FlexiDriveDrawerActivity_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    FlexiDriveDrawerActivity_MembersInjector.injectTabPresenter(instance, tabPresenterProvider.get());
    FlexiDriveDrawerActivity_MembersInjector.injectDrawerPresenter(instance, drawerPresenterProvider.get());
    FlexiDriveDrawerActivity_MembersInjector.injectSmokePresenter(instance, smokePresenterProvider.get());
    FlexiDriveDrawerActivity_MembersInjector.injectDataService(instance, dataServiceProvider.get());
    FlexiDriveDrawerActivity_MembersInjector.injectAuthKey(instance, authKeyProvider.get());
    // The helpers below write the fields directly from this package, so those MainActivity fields
    // cannot be private.
    injectPresenter(instance, presenterProvider.get());
    injectDeviceId(instance, deviceIdProvider.get());
    injectPanelScreenSwitcher(instance, panelScreenSwitcherProvider.get());
  }

  /**
   * Public and static so component code can set the presenter without building an injector; there
   * is no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(MainActivity instance, MainActivity.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDeviceId(MainActivity instance, StringPreference deviceId) {
    instance.deviceId = deviceId;
  }

  public static void injectPanelScreenSwitcher(
      MainActivity instance, PanelScreenSwitcher panelScreenSwitcher) {
    instance.panelScreenSwitcher = panelScreenSwitcher;
  }
}
