/*
 * Adapts UiModule.providePanelScreenSwitcher() to the Factory interface, so the declared
 * PanelScreenSwitcher type resolves to whatever concrete class the module returns.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvidePanelScreenSwitcherFactory implements Factory<PanelScreenSwitcher> {
  private final UiModule module;

  public UiModule_ProvidePanelScreenSwitcherFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public PanelScreenSwitcher get() {
    return providePanelScreenSwitcher(module);
  }

  public static UiModule_ProvidePanelScreenSwitcherFactory create(UiModule module) {
    return new UiModule_ProvidePanelScreenSwitcherFactory(module);
  }

  public static PanelScreenSwitcher providePanelScreenSwitcher(UiModule instance) {
    // Returns the module's object unchanged after the null check, so every call yields a new
    // instance unless the component caches it.
    return Preconditions.checkNotNull(instance.providePanelScreenSwitcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
