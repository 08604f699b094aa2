/*
 * Adapts TripModule.provideWindow to Dagger's Factory interface, so the window can be fetched
 * through get() or the static provideWindow call. Both paths throw a NullPointerException with the
 * shown message if the module was built with a null window.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.Window;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideWindowFactory
implements Factory<Window> {
  private final TripModule module;

  public TripModule_ProvideWindowFactory(TripModule module) {  this.module = module;
  }

  @Override
public Window get() {    return Preconditions.checkNotNull(
        module.provideWindow(),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static TripModule_ProvideWindowFactory create(TripModule module) {    return new TripModule_ProvideWindowFactory(module);
  }

  public static Window provideWindow(TripModule instance) {    return Preconditions.checkNotNull(
        instance.provideWindow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
