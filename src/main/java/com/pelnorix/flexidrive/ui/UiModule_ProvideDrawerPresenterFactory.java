/*
 * Adapts UiModule.provideDrawerPresenter() to the Factory interface. get() and the static
 * provideDrawerPresenter() share one path that calls the module and rejects null.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideDrawerPresenterFactory implements Factory<DrawerPresenter> {
  private final UiModule module;

  public UiModule_ProvideDrawerPresenterFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public DrawerPresenter get() {
    return provideDrawerPresenter(module);
  }

  public static UiModule_ProvideDrawerPresenterFactory create(UiModule module) {
    return new UiModule_ProvideDrawerPresenterFactory(module);
  }

  public static DrawerPresenter provideDrawerPresenter(UiModule instance) {
    // No instance is kept here, so every get() builds a new DrawerPresenter unless the component
    // caches it.
    return Preconditions.checkNotNull(instance.provideDrawerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
