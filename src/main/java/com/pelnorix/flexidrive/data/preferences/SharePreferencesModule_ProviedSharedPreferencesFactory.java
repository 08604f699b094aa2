/*
 * Lets Dagger obtain the SharedPreferences that every preference factory in this package reads
 * from, built by SharePreferencesModule out of the Application. The instance path fetches the
 * Application at call time; the static path takes one the caller already holds.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the app's SharedPreferences. Each get() asks applicationProvider for the application
 * and calls the module method. Scoping, if any, is applied by whatever wraps this factory.
 */
public final class SharePreferencesModule_ProviedSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The module whose proviedSharedPreferences decides which preferences file is opened.
   */
  private final SharePreferencesModule module;
  /**
   * Supplies the Application passed to the module method on each get().
   */
  private final Provider<Application> applicationProvider;

  /**
   * Stores the collaborators without calling them, so construction opens no preferences.
   */
  public SharePreferencesModule_ProviedSharedPreferencesFactory(SharePreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // applicationProvider.get() runs on every call, so this factory itself does not cache the preferences.
    return proviedSharedPreferences(module, applicationProvider.get());
  }

  /**
   * Static entry point for generated components; same result as the constructor.
   */
  public static SharePreferencesModule_ProviedSharedPreferencesFactory create(SharePreferencesModule module, Provider<Application> applicationProvider) {
    return new SharePreferencesModule_ProviedSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Both get() and direct callers pass through here, so the null check covers both paths.
   */
  public static SharedPreferences proviedSharedPreferences(SharePreferencesModule instance, Application application) {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(instance.proviedSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
