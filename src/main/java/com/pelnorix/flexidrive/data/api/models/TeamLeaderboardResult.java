/*
 * Moshi response for one team's leaderboard: a page of members described by Offset and Count, plus
 * join and membership flags. Members are typed as UserRest, so fields of subclasses such as
 * MemberRest's Progress are not decoded into them.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class TeamLeaderboardResult extends Result {

    @Json(name = "Members")
    public final List<UserRest> members;

    @Json(name = "userCanJoin")
    public final Boolean userCanJoin;

    @Json(name = "Offset")
    public final Integer offset;

    @Json(name = "Count")
    public final Integer count;

    @Json(name = "IsMember")
    public final Boolean isMember;

    public TeamLeaderboardResult(List<UserRest> members, Boolean userCanJoin, Integer offset, Integer count, Boolean isMember) {
        this.members = members;
        this.userCanJoin = userCanJoin;
        this.offset = offset;
        this.count = count;
        this.isMember = isMember;
    }
}
