/*
 * Adapts TripModule.provideFragmentManager to Dagger's Factory interface, so the fragment manager
 * can be fetched on demand through get() or through the static provideFragmentManager call. Both
 * paths reject null with a NullPointerException carrying the message shown.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideFragmentManagerFactory
implements Factory<FragmentManager> {
  private final TripModule module;

  /**
   * Holds the module whose field supplies the value, and every get() reads it again.
   */
  public TripModule_ProvideFragmentManagerFactory(TripModule module) {  this.module = module;
  }

  @Override
public FragmentManager get() {    return Preconditions.checkNotNull(
        module.provideFragmentManager(),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static TripModule_ProvideFragmentManagerFactory create(TripModule module) {    return new TripModule_ProvideFragmentManagerFactory(module);
  }

  public static FragmentManager provideFragmentManager(TripModule instance) {    return Preconditions.checkNotNull(
        instance.provideFragmentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
