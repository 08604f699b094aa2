/*
 * Fills RatingFragment's injected fields from two providers: injectMembers first sets the
 * base-class ToolbarPresenter through PanelFragment_MembersInjector, then the Presenter. Each call
 * pulls values from the providers again, so whether the same objects come back depends on the
 * providers passed to create.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<RatingFragment.Presenter> presenterProvider;

  public RatingFragment_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<RatingFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RatingFragment> create(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<RatingFragment.Presenter> presenterProvider) {  
      return new RatingFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so DaggerRatingComponent can set the field without a MembersInjector instance; it
   * writes a package-visible field, so it has to stay in this package.
   */
  public static void injectPresenter(RatingFragment instance, RatingFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
