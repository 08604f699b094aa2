/*
 * Adapts provideDashMileageScoreQualifier to Dagger's Factory interface for the IntPreference on
 * the dash.mileageScore key, default 0. get() asks spProvider for SharedPreferences on each call,
 * then the static helper invokes the module and throws if the wrapper is null.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashMileageScoreQualifierFactory implements Factory<IntPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashMileageScoreQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public IntPreference get() {
    // Keeps no cached result, so repeated calls build separate wrappers over the same key.
    return provideDashMileageScoreQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashMileageScoreQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashMileageScoreQualifierFactory(module, spProvider);
  }

  public static IntPreference provideDashMileageScoreQualifier(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // The non-null check applies to the IntPreference object; the stored score itself is never
    // inspected here.
    return Preconditions.checkNotNull(instance.provideDashMileageScoreQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
