/*
 * Carries one challenge into the teams component graph and provides it under TeamsScope, so every
 * consumer in a component sees the same object.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import com.pelnorix.flexidrive.ui.models.ChallengeDetail;

import dagger.Module;
import dagger.Provides;

@Module
public class TeamsModule {

    private ChallengeDetail challenge;

    public TeamsModule(ChallengeDetail challenge) {
        this.challenge = challenge;
    }

    @Provides
    @TeamsScope
    ChallengeDetail provideChallenged() {
        return challenge;
    }
}
