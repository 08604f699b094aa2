/*
 * Fills a HelpFragment's injected fields from two providers: first the toolbar presenter through
 * the base fragment's injector, then the help presenter.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<HelpFragment.Presenter> presenterProvider;

  public HelpFragment_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<HelpFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<HelpFragment.Presenter> presenterProvider) {
    return new HelpFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // Each provider's get is called once per injection, so a non-caching provider gives each
    // fragment a new instance.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so that the component can assign a presenter it already holds without building this
   * injector.
   */
  public static void injectPresenter(HelpFragment instance, HelpFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
