/*
 * Provider for the ResultFile string: each get() reads provideResultFile from the stored
 * CropModule and throws NullPointerException if that returns null, so a null output path fails
 * before the presenter is built.
 */
package com.pelnorix.flexidrive.ui.screens.crop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CropModule_ProvideResultFileFactory implements Factory<String> {
  private final CropModule module;

  public CropModule_ProvideResultFileFactory(CropModule module) {  
    this.module = module;
  }

  @Override
  public String get() {  
    return provideResultFile(module);
  }

  public static CropModule_ProvideResultFileFactory create(CropModule module) {  
    return new CropModule_ProvideResultFileFactory(module);
  }

  public static String provideResultFile(CropModule instance) {  
    return Preconditions.checkNotNull(instance.provideResultFile(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
