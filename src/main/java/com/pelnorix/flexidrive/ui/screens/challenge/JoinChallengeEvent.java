/*
 * Immutable event carrying the integer id of one challenge to join.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

public class JoinChallengeEvent {

    public final int challengeId;

    public JoinChallengeEvent(int challengeId) {
        this.challengeId = challengeId;
    }

}
