/*
 * Moshi model of one team in a challenge leaderboard, listed under "Teams" in
 * ChallengeLeaderboardResult. Score and participation are Double while place is Integer, and all
 * fields are final and boxed, so absent keys read as null.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class TeamRest {
    @Json(name = "Id")
    public final Integer id;

    @Json(name = "Name")
    public final String name;

    @Json(name = "Score")
    public final Double score;

    @Json(name = "Participation")
    public final Double participation;

    @Json(name = "Place")
    public final Integer place;

    @Json(name = "IsCurrentUserTeam")
    public final Boolean isCurrentUserTeam;

    @Json(name = "ImageUrl")
    public final String imageUrl;

    public TeamRest(Integer id, String name, Double score, Double participation, Integer place, Boolean isCurrentUserTeam, String imageUrl) {
        this.id = id;
        this.name = name;
        this.score = score;
        this.participation = participation;
        this.place = place;
        this.isCurrentUserTeam = isCurrentUserTeam;
        this.imageUrl = imageUrl;
    }
}
