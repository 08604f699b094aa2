/*
 * Adapts provideDashOverallScoreQualifier to Dagger's Factory interface for the LongPreference on
 * the dash.overallScore key, default 0. get() pulls SharedPreferences from spProvider when called
 * and sends it through the static helper, which invokes the module and checks for null.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.LongPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashOverallScoreQualifierFactory implements Factory<LongPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashOverallScoreQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public LongPreference get() {
    // Nothing is memoised here; each call returns the new LongPreference the module creates.
    return provideDashOverallScoreQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashOverallScoreQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashOverallScoreQualifierFactory(module, spProvider);
  }

  public static LongPreference provideDashOverallScoreQualifier(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // The module method is called by name and must stay package-visible; a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDashOverallScoreQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
