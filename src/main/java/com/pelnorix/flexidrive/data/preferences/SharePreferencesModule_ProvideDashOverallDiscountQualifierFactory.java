/*
 * Adapts provideDashOverallDiscountQualifier to Dagger's Factory interface for the LongPreference
 * on the dash.overallDiscount key, default 0. get() resolves SharedPreferences from spProvider at
 * call time, and the static helper calls the module with it and rejects a null return.
 */
package com.pelnorix.flexidrive.data.preferences;

import android.content.SharedPreferences;

import com.pelnorix.flexidrive.data.preferences.types.LongPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePreferencesModule_ProvideDashOverallDiscountQualifierFactory implements Factory<LongPreference> {
  private final SharePreferencesModule module;
  private final Provider<SharedPreferences> spProvider;

  public SharePreferencesModule_ProvideDashOverallDiscountQualifierFactory(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    this.module = module;
    this.spProvider = spProvider;
  }

  @Override
  public LongPreference get() {
    // The provider is consulted on every call, so the factory holds no SharedPreferences of its
    // own.
    return provideDashOverallDiscountQualifier(module, spProvider.get());
  }

  public static SharePreferencesModule_ProvideDashOverallDiscountQualifierFactory create(SharePreferencesModule module, Provider<SharedPreferences> spProvider) {
    return new SharePreferencesModule_ProvideDashOverallDiscountQualifierFactory(module, spProvider);
  }

  public static LongPreference provideDashOverallDiscountQualifier(SharePreferencesModule instance,
      SharedPreferences preferences) {
    // Static so callers can obtain the wrapper without a factory instance; a null wrapper from the
    // module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideDashOverallDiscountQualifier(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
