/*
 * Supplies the SchedulersProvider binding by calling provideSchedulersProvider on a
 * ProvidersModule held from construction. Both get and the static provideSchedulersProvider go
 * through that one call, so both reject a null result.
 */
package com.pelnorix.flexidrive.data.providers;

import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideSchedulersProviderFactory
    implements Factory<SchedulersProvider> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideSchedulersProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public SchedulersProvider get() {
    return provideSchedulersProvider(module);
  }

  public static ProvidersModule_ProvideSchedulersProviderFactory create(ProvidersModule module) {
    return new ProvidersModule_ProvideSchedulersProviderFactory(module);
  }

  public static SchedulersProvider provideSchedulersProvider(ProvidersModule instance) {
    // checkNotNull throws with this message when the module returns null, so no caller of get ever
    // receives null.
    return Preconditions.checkNotNull(instance.provideSchedulersProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
