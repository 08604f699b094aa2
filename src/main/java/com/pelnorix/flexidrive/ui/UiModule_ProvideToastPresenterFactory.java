/*
 * Factory for ToastPresenter backed by a single UiModule. get() routes through the static
 * provideToastPresenter(), so the call and the null check live in one place.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ui.misc.ToastPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideToastPresenterFactory implements Factory<ToastPresenter> {
  private final UiModule module;

  public UiModule_ProvideToastPresenterFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public ToastPresenter get() {
    return provideToastPresenter(module);
  }

  public static UiModule_ProvideToastPresenterFactory create(UiModule module) {
    return new UiModule_ProvideToastPresenterFactory(module);
  }

  public static ToastPresenter provideToastPresenter(UiModule instance) {
    // No caching here: repeated get() calls create separate ToastPresenters unless the component
    // applies ApplicationScope.
    return Preconditions.checkNotNull(instance.provideToastPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
