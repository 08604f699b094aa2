/*
 * Adapts provideDashDriveTimeScoreQualifier to Dagger's Factory interface, producing the
 * IntPreference on the dash.driveTimeScore key with default 0. get() pulls SharedPreferences from
 * spProvider only when called, then the static helper invokes the module and checks the wrapper
 * for null.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.IntPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashDriveTimeScoreQualifierFactory implements Factory<IntPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashDriveTimeScoreQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public IntPreference get() {
    // The provider is read on every call, not at construction, and no result is cached in this
    // class.
    return provideDashDriveTimeScoreQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashDriveTimeScoreQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashDriveTimeScoreQualifierFactory(module, spProvider);
  }

  public static IntPreference provideDashDriveTimeScoreQualifier(SharePreferencesModule instance, SharedPreferences preferences) {
    // The module method is called by name, so renaming it there breaks this call; a null wrapper
    // raises NullPointerException.
    return Preconditions.checkNotNull(instance.provideDashDriveTimeScoreQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
