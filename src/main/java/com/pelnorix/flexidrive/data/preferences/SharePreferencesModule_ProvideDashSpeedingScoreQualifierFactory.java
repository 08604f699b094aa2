/*
 * Lets Dagger obtain the IntPreference that SharePreferencesModule builds in
 * provideDashSpeedingScoreQualifier, through a Factory instance or through the static helpers. The
 * instance path fetches SharedPreferences at call time; the static path takes preferences the
 * caller already holds.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the preference of provideDashSpeedingScoreQualifier. Each get() asks spProvider for the preferences and
 * calls the module method. Scoping, if any, is applied by whatever wraps this factory.
 */
public final class SharePreferencesModule_ProvideDashSpeedingScoreQualifierFactory implements Factory<IntPreference> {
  /**
   * The module whose provideDashSpeedingScoreQualifier fixes the key and int default of the
   * returned IntPreference.
   */
  private final SharePreferencesModule module;
  /**
   * Whether repeated get() calls share one SharedPreferences depends on this provider's scoping.
   */
  private final Provider<SharedPreferences> spProvider;

  /**
   * Stores the collaborators without calling them, so construction never reads preferences.
   */
  public SharePreferencesModule_ProvideDashSpeedingScoreQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public IntPreference get() {
    // spProvider.get() runs on every call, so this factory itself does not cache the wrapper.
    return provideDashSpeedingScoreQualifier(module, spProvider.get());
  }

  /**
   * Static entry point for generated components; same result as the constructor.
   */
  public static SharePreferencesModule_ProvideDashSpeedingScoreQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashSpeedingScoreQualifierFactory(module, spProvider);
  }

  /**
   * Both get() and direct callers pass through here, so the null check covers both paths.
   */
  public static IntPreference provideDashSpeedingScoreQualifier(SharePreferencesModule instance, SharedPreferences preferences) {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(instance.provideDashSpeedingScoreQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
