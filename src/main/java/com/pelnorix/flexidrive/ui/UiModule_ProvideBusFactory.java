/*
 * Factory that yields the Bus by calling provideBus() on the held UiModule. The static
 * provideBus() lets a component reach the module method without a factory object.
 */
package com.pelnorix.flexidrive.ui;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideBusFactory implements Factory<Bus> {
  private final UiModule module;

  public UiModule_ProvideBusFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus(module);
  }

  public static UiModule_ProvideBusFactory create(UiModule module) {
    return new UiModule_ProvideBusFactory(module);
  }

  public static Bus provideBus(UiModule instance) {
    // A null returned by the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
