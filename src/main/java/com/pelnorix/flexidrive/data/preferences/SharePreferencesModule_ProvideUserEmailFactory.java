/*
 * Lets Dagger obtain the StringPreference that SharePreferencesModule builds in provideUserEmail,
 * through a Factory instance or through the static helpers. The instance path fetches
 * SharedPreferences at call time; the static path takes preferences the caller already holds.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the preference of provideUserEmail. Each get() asks spProvider for the preferences and
 * calls the module method. Scoping, if any, is applied by whatever wraps this factory.
 */
public final class SharePreferencesModule_ProvideUserEmailFactory implements Factory<StringPreference> {
  /**
   * The module whose provideUserEmail fixes the key and default of the returned wrapper.
   */
  private final SharePreferencesModule module;
  /**
   * Whether repeated get() calls share one SharedPreferences depends on this provider's scoping.
   */
  private final Provider<SharedPreferences> spProvider;

  /**
   * Stores the collaborators without calling them, so construction never reads preferences.
   */
  public SharePreferencesModule_ProvideUserEmailFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public StringPreference get() {
    // spProvider.get() runs on every call, so this factory itself does not cache the wrapper.
    return provideUserEmail(module, spProvider.get());
  }

  /**
   * Static entry point for generated components; same result as the constructor.
   */
  public static SharePreferencesModule_ProvideUserEmailFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideUserEmailFactory(module, spProvider);
  }

  /**
   * Both get() and direct callers pass through here, so the null check covers both paths.
   */
  public static StringPreference provideUserEmail(SharePreferencesModule instance, SharedPreferences preferences) {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(instance.provideUserEmail(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
