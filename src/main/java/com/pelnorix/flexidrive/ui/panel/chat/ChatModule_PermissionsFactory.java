/*
 * Dagger factory for the "chat" RxPermissions. get delegates to the static permissions method,
 * which calls ChatModule.permissions and throws with the quoted message if it returns null.
 */
package com.pelnorix.flexidrive.ui.panel.chat;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_PermissionsFactory implements Factory<RxPermissions> {
  private final ChatModule module;

  public ChatModule_PermissionsFactory(ChatModule module) {  
    this.module = module;
  }

  @Override 
  public RxPermissions get() {  
    return permissions(module);
  }

  public static ChatModule_PermissionsFactory create(ChatModule module) {  
    return new ChatModule_PermissionsFactory(module);
  }

  public static RxPermissions permissions(ChatModule module) {
    return Preconditions.checkNotNull(
        module.permissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
