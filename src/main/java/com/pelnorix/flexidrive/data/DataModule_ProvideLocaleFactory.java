/*
 * Dagger factory that produces the locale string by calling DataModule.provideLocale with the
 * Application from its provider, and fails if the module returns null. Nothing is cached here:
 * each get call asks the provider and the module again, so any caching comes from scoping applied
 * around this factory.
 */
package com.pelnorix.flexidrive.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideLocaleFactory implements Factory<String> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvideLocaleFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    return provideLocale(module, applicationProvider.get());
  }

  public static DataModule_ProvideLocaleFactory create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvideLocaleFactory(module, applicationProvider);
  }

  /**
   * Static, so it can be called without building a factory; a null from the module throws
   * NullPointerException carrying the message below.
   */
  public static String provideLocale(DataModule module, Application application) {
    return Preconditions.checkNotNull(
        module.provideLocale(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
