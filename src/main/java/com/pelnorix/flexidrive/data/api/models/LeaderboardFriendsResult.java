/*
 * Moshi response for the friends leaderboard: a page of FreindRest users described by Offset and a
 * count, plus a gift text and a page-level RequiredDistance that sits beside each user's own
 * Distance.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class LeaderboardFriendsResult extends Result {
    @Json(name = "Users")
    public List<FreindRest> users;

    @Json(name = "GiftText")
    public String giftText;

    @Json(name = "Offset")
    public Integer offset;

    @Json(name = "count")
    public Integer count;

    @Json(name = "RequiredDistance")
    public Double requiredDistance;

    public LeaderboardFriendsResult(int code, List<FreindRest> users, String giftText, Integer offset, Integer count, Double requiredDistance) {
        super(code);
        this.users = users;
        this.giftText = giftText;
        this.offset = offset;
        this.count = count;
        this.requiredDistance = requiredDistance;
    }
}
