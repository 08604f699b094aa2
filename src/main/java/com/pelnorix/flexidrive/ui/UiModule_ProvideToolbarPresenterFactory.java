/*
 * Factory that supplies the ToolbarPresenter by calling the held UiModule. get() delegates to the
 * static provideToolbarPresenter(), which can be used without a factory instance.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideToolbarPresenterFactory implements Factory<ToolbarPresenter> {
  private final UiModule module;

  public UiModule_ProvideToolbarPresenterFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public ToolbarPresenter get() {
    return provideToolbarPresenter(module);
  }

  public static UiModule_ProvideToolbarPresenterFactory create(UiModule module) {
    return new UiModule_ProvideToolbarPresenterFactory(module);
  }

  public static ToolbarPresenter provideToolbarPresenter(UiModule instance) {
    // The module method runs on every call and a null result throws, so sharing one
    // ToolbarPresenter relies on the component's scope.
    return Preconditions.checkNotNull(instance.provideToolbarPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
