/*
 * Adapts provideDashMaxMillageQualifierr to Dagger's Factory interface for the LongPreference on
 * the dash.maxMillage key, default 0. get() takes SharedPreferences from spProvider when invoked
 * and passes it to the static helper, which calls the module and fails on a null wrapper.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.LongPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashMaxMillageQualifierrFactory implements Factory<LongPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashMaxMillageQualifierrFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public LongPreference get() {
    // SharedPreferences is fetched here rather than in the constructor, so the provider is
    // consulted per call.
    return provideDashMaxMillageQualifierr(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashMaxMillageQualifierrFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashMaxMillageQualifierrFactory(module, spProvider);
  }

  public static LongPreference provideDashMaxMillageQualifierr(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // The helper mirrors the module method's name exactly, so a rename in the module must be
    // matched here; a null return throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideDashMaxMillageQualifierr(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
