/*
 * Dagger factory for the rating FragmentManager binding: get() delegates to the module's provider
 * method and rejects a null result, since the binding is not marked @Nullable.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final RatingModule module;

  public RatingModule_ProvideFragmentManagerFactory(RatingModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return provideFragmentManager(module);
  }

  public static RatingModule_ProvideFragmentManagerFactory create(RatingModule module) {
    return new RatingModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(RatingModule module) {
    // Throws NullPointerException with this message if the module was built with a null
    // FragmentManager, and the check runs on each call rather than once at construction.
    return Preconditions.checkNotNull(module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
