/*
 * Lets Dagger obtain the StringPreference that SharePreferencesModule builds in
 * provideDashPlanStartDtQualifier, either through a Factory instance or through the static
 * helpers. The instance path fetches SharedPreferences at call time; the static path takes
 * preferences the caller already holds.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the preference of provideDashPlanStartDtQualifier. Each get() asks spProvider for the preferences and
 * calls the module method. Scoping, if any, is applied by whatever wraps this factory.
 */
public final class SharePreferencesModule_ProvideDashPlanStartDtQualifierFactory implements Factory<StringPreference> {
  /**
   * The module whose provideDashPlanStartDtQualifier builds the wrapper, so the key and default
   * are chosen there, not here.
   */
  private final SharePreferencesModule module;
  /**
   * How often a new SharedPreferences comes back depends on this provider's own scoping.
   */
  private final Provider<SharedPreferences> spProvider;

  /**
   * Only stores both collaborators, so building the factory never touches storage.
   */
  public SharePreferencesModule_ProvideDashPlanStartDtQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public StringPreference get() {
    // spProvider.get() runs on every call, so this factory itself does not cache the wrapper.
    return provideDashPlanStartDtQualifier(module, spProvider.get());
  }

  /**
   * Static entry point for generated components; same result as the constructor.
   */
  public static SharePreferencesModule_ProvideDashPlanStartDtQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashPlanStartDtQualifierFactory(module, spProvider);
  }

  /**
   * Shared by get() and by direct callers, so the null check covers both paths.
   */
  public static StringPreference provideDashPlanStartDtQualifier(SharePreferencesModule instance, SharedPreferences preferences) {
    // Throws NullPointerException with this message if the module method ever returns null.
    return Preconditions.checkNotNull(instance.provideDashPlanStartDtQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
