/*
 * Dagger factory for the rewards FragmentManager binding: get() delegates to the module's provider
 * method and rejects a null result, since the binding is not marked @Nullable.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardsModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final RewardsModule module;

  public RewardsModule_ProvideFragmentManagerFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }

  public static RewardsModule_ProvideFragmentManagerFactory create(RewardsModule module) {
    return new RewardsModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(RewardsModule module) {
    // Throws NullPointerException with this message if the module holds a null FragmentManager;
    // DoubleCheck in the component limits this to the first request.
    return Preconditions.checkNotNull(module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
