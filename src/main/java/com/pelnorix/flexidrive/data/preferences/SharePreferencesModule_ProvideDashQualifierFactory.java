/*
 * Lets Dagger obtain the BooleanPreference that SharePreferencesModule builds in
 * provideDashQualifier, through a Factory instance or through the static helpers. The instance
 * path fetches SharedPreferences at call time; the static path takes preferences the caller
 * already holds.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.BooleanPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the preference of provideDashQualifier. Each get() asks spProvider for the preferences and
 * calls the module method. Scoping, if any, is applied by whatever wraps this factory.
 */
public final class SharePreferencesModule_ProvideDashQualifierFactory implements Factory<BooleanPreference> {
  /**
   * The module whose provideDashQualifier fixes the key and default of the returned
   * BooleanPreference.
   */
  private final SharePreferencesModule module;
  /**
   * Whether repeated get() calls share one SharedPreferences depends on this provider's scoping.
   */
  private final Provider<SharedPreferences> spProvider;

  /**
   * Stores the collaborators without calling them, so construction never reads preferences.
   */
  public SharePreferencesModule_ProvideDashQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public BooleanPreference get() {
    // spProvider.get() runs on every call, so this factory itself does not cache the wrapper.
    return provideDashQualifier(module, spProvider.get());
  }

  /**
   * Static entry point for generated components; same result as the constructor.
   */
  public static SharePreferencesModule_ProvideDashQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashQualifierFactory(module, spProvider);
  }

  /**
   * Both get() and direct callers pass through here, so the null check covers both paths.
   */
  public static BooleanPreference provideDashQualifier(SharePreferencesModule instance, SharedPreferences preferences) {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(instance.provideDashQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
