/*
 * Adapts TripModule.provideTripId to Dagger's Factory interface for the qualified trip id string,
 * fetched through get() or the static call. Both paths throw a NullPointerException with the shown
 * message when the module's id is null.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripModule_ProvideTripIdFactory
implements Factory<String> {
  private final TripModule module;

  public TripModule_ProvideTripIdFactory(TripModule module) {  this.module = module;
  }

  /**
   * Nothing is cached here; each call returns whatever the module holds at that moment.
   */
  @Override
public String get() {    return Preconditions.checkNotNull(
        module.provideTripId(),
        "Cannot return null from a non-@Nullable @Provides method");  }

  public static TripModule_ProvideTripIdFactory create(TripModule module) {    return new TripModule_ProvideTripIdFactory(module);
  }

  public static String provideTripId(TripModule instance) {    return Preconditions.checkNotNull(
        instance.provideTripId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
