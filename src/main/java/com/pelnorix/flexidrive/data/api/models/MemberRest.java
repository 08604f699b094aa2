/*
 * Leaderboard user with an Integer Progress on top of the UserRest fields; the constructor places
 * progress before isShowProgress.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class MemberRest extends UserRest {
    @Json(name = "Progress")
    public final Integer progress;

    public MemberRest(Double place, String name, String photo, Double score, Boolean isCurrentUser, Integer progress, Boolean isShowProgress) {
        super(place, name, photo, score, isCurrentUser, isShowProgress);
        this.progress = progress;
    }
}
