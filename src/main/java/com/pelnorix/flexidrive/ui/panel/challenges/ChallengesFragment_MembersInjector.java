/*
 * Fills the injected fields of a ChallengesFragment: first the toolbar presenter inherited from
 * PanelFragment, then the fragment's own presenter. Every injection asks the providers anew, so
 * whether instances are shared depends on the providers passed in, not on this class.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  private final Provider<ChallengesFragment.Presenter> presenterProvider;

  public ChallengesFragment_MembersInjector(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ChallengesFragment.Presenter> presenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChallengesFragment> create(
      Provider<ToolbarPresenter> toolbarPresenterProvider,
      Provider<ChallengesFragment.Presenter> presenterProvider) {
    return new ChallengesFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    // The inherited field is set through PanelFragment's injector before the subclass field.
    PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChallengesFragment instance, ChallengesFragment.Presenter presenter) {
    // Writes the package-private presenter field directly, which is why this class shares the
    // fragment's package.
    instance.presenter = presenter;
  }
}
