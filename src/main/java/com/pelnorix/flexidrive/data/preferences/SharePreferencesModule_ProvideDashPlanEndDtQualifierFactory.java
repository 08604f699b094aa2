/*
 * Adapts provideDashPlanEndDtQualifier to Dagger's Factory interface for the StringPreference on
 * the dash.planEndDt key. get() fetches SharedPreferences from spProvider on each call, and the
 * static helper invokes the module and throws only if the wrapper object is null.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.StringPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashPlanEndDtQualifierFactory implements Factory<StringPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashPlanEndDtQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public StringPreference get() {
    // No instance is cached here, so each call yields a new StringPreference from the module.
    return provideDashPlanEndDtQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashPlanEndDtQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashPlanEndDtQualifierFactory(module, spProvider);
  }

  public static StringPreference provideDashPlanEndDtQualifier(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // The module passes null as this key's default, yet this check still passes, because it tests
    // the returned wrapper rather than that default.
    return Preconditions.checkNotNull(instance.provideDashPlanEndDtQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
