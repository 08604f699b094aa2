/*
 * Factory for TabPresenter, despite the generic method name providePresenter. get() passes the
 * held UiModule to the static method, which calls the module and checks for null.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.base.TabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvidePresenterFactory implements Factory<TabPresenter> {
  private final UiModule module;

  public UiModule_ProvidePresenterFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public TabPresenter get() {
    return providePresenter(module);
  }

  public static UiModule_ProvidePresenterFactory create(UiModule module) {
    return new UiModule_ProvidePresenterFactory(module);
  }

  public static TabPresenter providePresenter(UiModule instance) {
    // A new TabPresenter comes back on each call; any sharing depends on the component's scope.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
