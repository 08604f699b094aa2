/*
 * Assigns a FragmentManager to the fragmentManager field of a RewardsView. injectMembers takes one
 * instance from the stored provider and passes it to the static injectFragmentManager, which other
 * component code can also call directly.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import androidx.fragment.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsView_MembersInjector implements MembersInjector<RewardsView> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  public RewardsView_MembersInjector(Provider<FragmentManager> fragmentManagerProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  public static MembersInjector<RewardsView> create(
      Provider<FragmentManager> fragmentManagerProvider) {
    return new RewardsView_MembersInjector(fragmentManagerProvider);
  }

  @Override
  public void injectMembers(RewardsView instance) {
    // The provider is asked again on every call, so each injection gets whatever the provider
    // returns at that moment.
    injectFragmentManager(instance, fragmentManagerProvider.get());
  }

  public static void injectFragmentManager(RewardsView instance, FragmentManager fragmentManager) {
    instance.fragmentManager = fragmentManager;
  }
}
