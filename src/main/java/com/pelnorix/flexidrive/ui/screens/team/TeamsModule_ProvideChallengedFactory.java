/*
 * Dagger factory that reads the challenge from a TeamsModule instance. It throws if
 * provideChallenged returns null, so a screen opened without a challenge fails at provision time.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import com.pelnorix.flexidrive.ui.models.ChallengeDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamsModule_ProvideChallengedFactory implements Factory<ChallengeDetail> {
  private final TeamsModule module;

  public TeamsModule_ProvideChallengedFactory(TeamsModule module) {
    this.module = module;
  }

  @Override
  public ChallengeDetail get() {
    return provideChallenged(module);
  }

  public static TeamsModule_ProvideChallengedFactory create(TeamsModule module) {
    return new TeamsModule_ProvideChallengedFactory(module);
  }

  /**
   * Static path also used by generated component code. The null check turns a null
   * provideChallenged result into an exception.
   */
  public static ChallengeDetail provideChallenged(TeamsModule module) {
    return Preconditions.checkNotNull(module.provideChallenged(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
