/*
 * Moshi response wrapper carrying one ChallengeDetailRest under the "Challenge" key beside
 * Result's Message and Code.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class ChallengeResult extends Result {
    @Json(name = "Challenge")
    public final ChallengeDetailRest challenge;

    public ChallengeResult(ChallengeDetailRest challenge) {
        this.challenge = challenge;
    }
}
