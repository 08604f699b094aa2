/*
 * Dagger member injector for SettingFragment. injectMembers takes one value from each of its three
 * providers. It writes the toolbar presenter through the PanelFragment injector, then sets the
 * presenter and the bus. DaggerSettingComponent calls the static setters directly and never
 * creates an instance of this class.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<SettingPresenter> presenterProvider;

  private final Provider<Bus> busProvider;

  public SettingFragment_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<SettingPresenter> presenterProvider,
      Provider<Bus> busProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<SettingPresenter> presenterProvider,
      Provider<Bus> busProvider) {
    return new SettingFragment_MembersInjector(
        toolbarPresenterProvider, presenterProvider, busProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // The superclass field is set first, then SettingFragment's own fields. Each provider is asked
    // once per injection.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * A plain field write with no null check. DaggerSettingComponent checks the values it takes from
   * AppComponent before passing them to these setters.
   */
  public static void injectPresenter(SettingFragment instance, SettingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBus(SettingFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
