/*
 * Adapts provideDashMaxIntervalQualifier to Dagger's Factory interface for the IntPreference on
 * the dash.maxInterval key, default 0. get() obtains SharedPreferences from spProvider on each
 * call and routes it through the static helper, which invokes the module and rejects null.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashMaxIntervalQualifierFactory implements Factory<IntPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashMaxIntervalQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public IntPreference get() {
    // No instance is stored, so each call yields a new IntPreference built by the module.
    return provideDashMaxIntervalQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashMaxIntervalQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashMaxIntervalQualifierFactory(module, spProvider);
  }

  public static IntPreference provideDashMaxIntervalQualifier(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // Calls the module's package-private method, which works only because both classes share this
    // package; null raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideDashMaxIntervalQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
