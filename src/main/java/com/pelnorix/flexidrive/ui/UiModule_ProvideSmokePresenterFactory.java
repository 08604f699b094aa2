/*
 * Adapts UiModule.provideSmokePresenter() to the Factory interface. get() forwards the held module
 * to the static provideSmokePresenter(), which can also be called without a factory.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ui.misc.SmokePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideSmokePresenterFactory implements Factory<SmokePresenter> {
  private final UiModule module;

  public UiModule_ProvideSmokePresenterFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public SmokePresenter get() {
    return provideSmokePresenter(module);
  }

  public static UiModule_ProvideSmokePresenterFactory create(UiModule module) {
    return new UiModule_ProvideSmokePresenterFactory(module);
  }

  public static SmokePresenter provideSmokePresenter(UiModule instance) {
    // Each call builds a new SmokePresenter through the module; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideSmokePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
