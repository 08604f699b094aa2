/*
 * Factory that hands out the ActivityScreenSwitcher from UiModule.provideScreenSwitcher(). get()
 * delegates to the static method, so a component can use either the factory or a direct call.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiModule_ProvideScreenSwitcherFactory implements Factory<ActivityScreenSwitcher> {
  private final UiModule module;

  public UiModule_ProvideScreenSwitcherFactory(UiModule module) {
    this.module = module;
  }

  @Override
  public ActivityScreenSwitcher get() {
    return provideScreenSwitcher(module);
  }

  public static UiModule_ProvideScreenSwitcherFactory create(UiModule module) {
    return new UiModule_ProvideScreenSwitcherFactory(module);
  }

  public static ActivityScreenSwitcher provideScreenSwitcher(UiModule instance) {
    // The module is invoked every time and its result is null-checked, so a null return fails here
    // rather than at the injection point.
    return Preconditions.checkNotNull(instance.provideScreenSwitcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
