/*
 * Adapts UrlModule.provider() to a Factory<String>. Each get calls the module again, and a null
 * link throws NullPointerException.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlModule_ProviderFactory implements Factory<String> {
  private final UrlModule module;

  public UrlModule_ProviderFactory(UrlModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provider(module);
  }

  public static UrlModule_ProviderFactory create(UrlModule module) {
    return new UrlModule_ProviderFactory(module);
  }

  /** Proxies {@link UrlModule#provider()}. */
  public static String provider(UrlModule instance) {
    // The check runs on every call, including through DaggerUrlComponent's DoubleCheck, which
    // therefore never caches null.
    return Preconditions.checkNotNull(
        instance.provider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
