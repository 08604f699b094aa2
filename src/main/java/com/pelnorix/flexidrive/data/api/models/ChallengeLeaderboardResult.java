/*
 * Moshi response for a challenge's team leaderboard: a page of TeamRest entries described by
 * Offset and Count, plus membership and open-to-join flags and the challenge id, with Message and
 * Code inherited from Result.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class ChallengeLeaderboardResult extends Result {
    @Json(name = "Teams")
    public final List<TeamRest> teams;

    @Json(name = "IsMember")
    public final Boolean isMember;

    @Json(name = "Offset")
    public final Integer offset;

    @Json(name = "Count")
    public final Integer count;

    @Json(name = "OpenToJoin")
    public final Boolean openToJoin;

    @Json(name = "ChallengeId")
    public final Integer challengeId;

    /**
     * Calls Result's no-arg constructor, so code stays 0 and message null when built directly.
     */
    public ChallengeLeaderboardResult(List<TeamRest> teams, Boolean isMember, Integer offset, Integer count, Boolean openToJoin, Integer challengeId) {
        this.teams = teams;
        this.isMember = isMember;
        this.offset = offset;
        this.count = count;
        this.openToJoin = openToJoin;
        this.challengeId = challengeId;
    }
}
