/*
 * Adapts provideDashManoevresScoreQualifier to Dagger's Factory interface for the IntPreference on
 * the dash.manoevresScore key, default 0. get() fetches SharedPreferences from spProvider, and the
 * static helper calls the module with it and throws if the module hands back null.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashManoevresScoreQualifierFactory implements Factory<IntPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashManoevresScoreQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public IntPreference get() {
    // Resolves SharedPreferences lazily here, so building the factory does not open the
    // preferences file.
    return provideDashManoevresScoreQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashManoevresScoreQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashManoevresScoreQualifierFactory(module, spProvider);
  }

  public static IntPreference provideDashManoevresScoreQualifier(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // Usable without a factory instance; the null check covers the wrapper object, not the stored
    // score.
    return Preconditions.checkNotNull(instance.provideDashManoevresScoreQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
