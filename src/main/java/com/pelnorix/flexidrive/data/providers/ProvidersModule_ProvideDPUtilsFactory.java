/*
 * Dagger factory with no dependencies that asks ProvidersModule for a DPUtils on every get() and
 * rejects a null result with a NullPointerException.
 */
package com.pelnorix.flexidrive.data.providers;

import com.pelnorix.flexidrive.domain.providers.DPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideDPUtilsFactory implements Factory<DPUtils> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideDPUtilsFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public DPUtils get() {
    return provideDPUtils(module);
  }

  public static ProvidersModule_ProvideDPUtilsFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideDPUtilsFactory(module);
  }

  public static DPUtils provideDPUtils(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideDPUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
