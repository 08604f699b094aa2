/*
 * Dagger members injector for RatingView: injectMembers pulls one FragmentManager and one
 * RatingFragment.Presenter from its providers and writes them into the view's package-private
 * fields. The static inject methods let a component set each field directly, without building this
 * object.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingView_MembersInjector implements MembersInjector<RatingView> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<RatingFragment.Presenter> presenterProvider;

  public RatingView_MembersInjector(Provider<FragmentManager> fragmentManagerProvider,
      Provider<RatingFragment.Presenter> presenterProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RatingView> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<RatingFragment.Presenter> presenterProvider) {
    return new RatingView_MembersInjector(fragmentManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RatingView instance) {
    // Fields are filled in a fixed order, fragment manager first, and each get() may create a new
    // instance or return a cached one, depending on the provider's scope.
    injectFragmentManager(instance, fragmentManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFragmentManager(RatingView instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }

  public static void injectPresenter(RatingView instance,
      RatingFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
