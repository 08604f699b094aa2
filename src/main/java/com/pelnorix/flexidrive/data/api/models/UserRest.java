/*
 * Moshi model of one leaderboard entry and the base of FreindRest and MemberRest. Place is a
 * Double rather than an Integer, so format it before showing a rank. Fields are public and
 * mutable, unlike the final fields of the challenge models.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class UserRest {
    @Json(name = "Place")
    public Double place;

    @Json(name = "Name")
    public String name;

    @Json(name = "PhotoUrl")
    public String photo;

    @Json(name = "Score")
    public Double score;

    @Json(name = "IsCurrentUser")
    public Boolean isCurrentUser;

    @Json(name = "ShowProgress")
    public Boolean isShowProgress;

    public UserRest(Double place, String name, String photo, Double score, Boolean isCurrentUser, Boolean isShowProgress) {
        this.place = place;
        this.name = name;
        this.photo = photo;
        this.score = score;
        this.isCurrentUser = isCurrentUser;
        this.isShowProgress = isShowProgress;
    }
}
