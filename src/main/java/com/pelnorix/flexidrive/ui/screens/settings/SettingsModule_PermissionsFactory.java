/*
 * Hands out the settings screen's RxPermissions by calling SettingsModule.permissions() on every
 * get(); this class caches nothing itself. A null from the module fails at once with a
 * NullPointerException carrying the message below, instead of reaching an injection site.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_PermissionsFactory implements Factory<RxPermissions> {
  private final SettingsModule module;

  public SettingsModule_PermissionsFactory(SettingsModule module) {  
    this.module = module;
  }

  @Override 
  public RxPermissions get() {  
    return permissions(module);
  }

  public static SettingsModule_PermissionsFactory create(SettingsModule module) {  
    return new SettingsModule_PermissionsFactory(module);
  }

  public static RxPermissions permissions(SettingsModule module) {
    return Preconditions.checkNotNull(
        module.permissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
