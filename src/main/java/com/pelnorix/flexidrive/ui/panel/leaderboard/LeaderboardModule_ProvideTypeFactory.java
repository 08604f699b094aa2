/*
 * Wraps LeaderboardModule.provideType as a provider: get() delegates to the static provideType,
 * which rejects null.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeaderboardModule_ProvideTypeFactory
    implements Factory<LeaderboardFragment.Type> {
  private final LeaderboardModule module;

  public LeaderboardModule_ProvideTypeFactory(LeaderboardModule module) {
    this.module = module;
  }

  @Override
  public LeaderboardFragment.Type get() {
    return provideType(module);
  }

  public static LeaderboardModule_ProvideTypeFactory create(LeaderboardModule module) {
    return new LeaderboardModule_ProvideTypeFactory(module);
  }

  public static LeaderboardFragment.Type provideType(LeaderboardModule module) {
    // A module built with a null Type fails here, when the Type is first requested, with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
