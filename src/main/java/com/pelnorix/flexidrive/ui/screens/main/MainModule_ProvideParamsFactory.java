/*
 * Supplies MainActivityParams by calling MainModule.provideParams on every get, with no caching.
 * The static provideParams throws a NullPointerException carrying the given message when the
 * module returns null.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideParamsFactory implements Factory<MainActivityParams> {
  private final MainModule module;

  public MainModule_ProvideParamsFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainActivityParams get() {
    return provideParams(module);
  }

  public static MainModule_ProvideParamsFactory create(MainModule module) {
    return new MainModule_ProvideParamsFactory(module);
  }

  public static MainActivityParams provideParams(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
