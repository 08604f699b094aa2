/*
 * Moshi response for the general leaderboard: a page of UserRest entries described by Offset and
 * Count, plus the current user's referral code. The constructor goes through Result's no-arg
 * constructor, so code stays 0 unless decoding sets it.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class LeaderboardResult extends Result {
    @Json(name = "Users")
    public List<UserRest> users;

    @Json(name = "CurrentUserReferalCode")
    public String currentUserReferalCode;

    @Json(name = "Offset")
    public Integer offset;

    @Json(name = "Count")
    public Integer count;

    public LeaderboardResult(List<UserRest> users, String currentUserReferalCode, Integer offset, Integer count) {
        this.users = users;
        this.currentUserReferalCode = currentUserReferalCode;
        this.offset = offset;
        this.count = count;
    }
}
