/*
 * Moshi response with the same Users, Offset, Count and CurrentUserReferalCode keys as
 * LeaderboardResult, built only through its implicit no-arg constructor.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class Test extends Result {
    @Json(name = "Count")
    public Integer count;

    @Json(name = "CurrentUserReferalCode")
    public String currentUserReferalCode;

    @Json(name = "Offset")
    public Integer offset;

    @Json(name = "Users")
    public List<UserRest> users;
}
