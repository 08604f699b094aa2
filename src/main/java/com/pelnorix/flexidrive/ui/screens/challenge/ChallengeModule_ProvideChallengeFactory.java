/*
 * Gives the graph the Challenge held by a ChallengeModule; each get goes through the static
 * provideChallenge, which calls the module and rejects a null result.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import com.pelnorix.flexidrive.ui.models.Challenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeModule_ProvideChallengeFactory implements Factory<Challenge> {
  private final ChallengeModule module;

  public ChallengeModule_ProvideChallengeFactory(ChallengeModule module) {
    this.module = module;
  }

  @Override
  public Challenge get() {
    return provideChallenge(module);
  }

  public static ChallengeModule_ProvideChallengeFactory create(ChallengeModule module) {
    return new ChallengeModule_ProvideChallengeFactory(module);
  }

  public static Challenge provideChallenge(ChallengeModule instance) {
    // A null challenge given to ChallengeModule fails here with this message, before any Presenter
    // receives it.
    return Preconditions.checkNotNull(
        instance.provideChallenge(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
