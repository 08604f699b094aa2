/*
 * Supplies the Challenge given at construction to the graph as one ChallengeScope value; only the
 * constructor assigns it.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import com.pelnorix.flexidrive.ui.models.Challenge;

import dagger.Module;
import dagger.Provides;

@Module
public class ChallengeModule {

    private Challenge challenge;

    public ChallengeModule(Challenge challenge) {
        this.challenge = challenge;
    }

    @ChallengeScope
    @Provides
    public Challenge provideChallenge() {
        return challenge;
    }
}
