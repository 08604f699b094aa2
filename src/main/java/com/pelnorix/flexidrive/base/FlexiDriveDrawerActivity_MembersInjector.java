/*
 * Dagger members injector for the drawer activity. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and writes it through a static setter. The setters
 * assign the fields directly, which works because the fields are package-private or protected and
 * the injector sits in the same package. Each call asks for fresh values; whether they are the
 * same instances as before depends on the bindings.
 */
package com.pelnorix.flexidrive.base;

import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets every injected field of FlexiDriveDrawerActivity from its provider, once per injectMembers call.
 */
public final class FlexiDriveDrawerActivity_MembersInjector implements MembersInjector<FlexiDriveDrawerActivity> {
  /**
   * The providers are kept unresolved, and nothing is fetched until injectMembers runs.
   */
  private final Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider;
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;
  private final Provider<TabPresenter> tabPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<SmokePresenter> smokePresenterProvider;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<StringPreference> authKeyProvider;

  /**
   * Stores the providers as given, with no null check, so a null provider fails only when
   * injectMembers reaches it.
   */
  public FlexiDriveDrawerActivity_MembersInjector(Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<TabPresenter> tabPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider) {
    this.activityScreenSwitcherProvider = activityScreenSwitcherProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.tabPresenterProvider = tabPresenterProvider;
    this.drawerPresenterProvider = drawerPresenterProvider;
    this.smokePresenterProvider = smokePresenterProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.authKeyProvider = authKeyProvider;
  }

  /**
   * A static factory that returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<FlexiDriveDrawerActivity> create(Provider<ActivityScreenSwitcher> activityScreenSwitcherProvider, Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<TabPresenter> tabPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<SmokePresenter> smokePresenterProvider, Provider<DataService> dataServiceProvider, Provider<StringPreference> authKeyProvider) {
    return new FlexiDriveDrawerActivity_MembersInjector(activityScreenSwitcherProvider, toolbarPresenterProvider, tabPresenterProvider, drawerPresenterProvider, smokePresenterProvider, dataServiceProvider, authKeyProvider);
  }

  @Override
  public void injectMembers(FlexiDriveDrawerActivity instance) {
    // Fields are set in declaration order, so a provider that throws leaves every field after it
    // unset.
    injectActivityScreenSwitcher(instance, activityScreenSwitcherProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectTabPresenter(instance, tabPresenterProvider.get());
    injectDrawerPresenter(instance, drawerPresenterProvider.get());
    injectSmokePresenter(instance, smokePresenterProvider.get());
    // dataService is what onMessageEvent uses to log out.
    injectDataService(instance, dataServiceProvider.get());
    // The provider here was chosen by the AuthKeyQualifier on the field; the injector itself never
    // sees the qualifier.
    injectAuthKey(instance, authKeyProvider.get());
  }

  /**
   * Public static setters let the injectors of subclasses fill these inherited fields without
   * going through this class's providers.
   */
  public static void injectActivityScreenSwitcher(FlexiDriveDrawerActivity instance, ActivityScreenSwitcher activityScreenSwitcher) {
    instance.activityScreenSwitcher = activityScreenSwitcher;
  }

  public static void injectToolbarPresenter(FlexiDriveDrawerActivity instance, ToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }

  public static void injectTabPresenter(FlexiDriveDrawerActivity instance, TabPresenter tabPresenter) {
    instance.tabPresenter = tabPresenter;
  }

  public static void injectDrawerPresenter(FlexiDriveDrawerActivity instance, DrawerPresenter drawerPresenter) {
    instance.drawerPresenter = drawerPresenter;
  }

  public static void injectSmokePresenter(FlexiDriveDrawerActivity instance, SmokePresenter smokePresenter) {
    instance.smokePresenter = smokePresenter;
  }

  public static void injectDataService(FlexiDriveDrawerActivity instance, DataService dataService) {
    instance.dataService = dataService;
  }

  public static void injectAuthKey(FlexiDriveDrawerActivity instance, StringPreference authKey) {
    instance.authKey = authKey;
  }
}
