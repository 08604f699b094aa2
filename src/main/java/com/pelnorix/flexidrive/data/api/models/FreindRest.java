/*
 * Leaderboard user that adds a Distance to the UserRest fields; LeaderboardFriendsResult carries
 * these under "Users".
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class FreindRest extends UserRest {
    @Json(name = "Distance")
    public Double distance;

    public FreindRest(Double place, String name, String photo, Double score, Boolean isCurrentUser, Double distance, Boolean isShowProgress) {
        super(place, name, photo, score, isCurrentUser, isShowProgress);
        this.distance = distance;
    }
}
