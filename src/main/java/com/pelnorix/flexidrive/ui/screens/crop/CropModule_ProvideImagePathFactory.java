/*
 * Provider for the ImagePath string: each get() calls provideImagePath on the stored CropModule
 * and throws NullPointerException with the given message if the result is null, so a null path
 * fails at injection rather than at decode.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CropModule_ProvideImagePathFactory implements Factory<String> {
  private final CropModule module;

  public CropModule_ProvideImagePathFactory(CropModule module) {  
    this.module = module;
  }

  @Override
  public String get() {  
    return provideImagePath(module);
  }

  public static CropModule_ProvideImagePathFactory create(CropModule module) {  
    return new CropModule_ProvideImagePathFactory(module);
  }

  public static String provideImagePath(CropModule instance) {  
    return Preconditions.checkNotNull(instance.provideImagePath(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
