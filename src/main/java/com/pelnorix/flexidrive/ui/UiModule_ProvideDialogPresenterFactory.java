/*
 * Wraps a UiModule so a DialogPresenter can be obtained through the Factory interface. get()
 * delegates to the static provideDialogPresenter(), which can also be called directly.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ui.misc.DialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideDialogPresenterFactory implements Factory<DialogPresenter> {
  private final UiModule module;

  public UiModule_ProvideDialogPresenterFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public DialogPresenter get() {
    return provideDialogPresenter(module);
  }

  public static UiModule_ProvideDialogPresenterFactory create(UiModule module) {
    return new UiModule_ProvideDialogPresenterFactory(module);
  }

  public static DialogPresenter provideDialogPresenter(UiModule instance) {
    // Each call runs the module method again, so any ApplicationScope caching happens in the
    // component, not here; a null result throws.
    return Preconditions.checkNotNull(instance.provideDialogPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
