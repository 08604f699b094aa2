/*
 * Moshi model of one challenge's full detail, built on ChallengesRest: the superclass holds the
 * list-level fields (id, name, membership, image, score, order, restrictions, join flag), and this
 * class adds prizes, team rules, dates, free-text details and a team id. Callers receive it
 * wrapped in ChallengeResult under the "Challenge" key. Start, end and join-by dates arrive as raw
 * strings and are not parsed here.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class ChallengeDetailRest extends ChallengesRest {

    @Json(name = "Prizes")
    public final List<PrizeRest> prizes;

    /**
     * Boxed Boolean, so an absent key reads as null rather than false; treat null as its own case.
     */
    @Json(name = "MultipleTeamsAllowed")
    public final Boolean multipleTeamsAllowed;

    @Json(name = "StartDate")
    public final String startDate;

    @Json(name = "EndDate")
    public final String endDate;

    @Json(name = "JoinChallengeBy")
    public final String joinChallengeBy;

    @Json(name = "ChallengeDetails")
    public final String details;

    /**
     * Boxed Integer, so it is null when the payload has no TeamId.
     */
    @Json(name = "TeamId")
    public final Integer teamId;

    /**
     * The argument order differs from the superclass: userCanJoin comes after joinChallengeBy
     * here, and it is forwarded last in the super call.
     */
    public ChallengeDetailRest(Integer id, String name, Boolean isMember, String image, String currentlyLeading, Integer myScore, Integer order, Boolean hasRestrictions, List<RestrictionRest> restrictions, Boolean restrictionsDone, List<PrizeRest> prizes, Boolean multipleTeamsAllowed, String startDate, String endDate, String joinChallengeBy, Boolean userCanJoin, String details, Integer teamId) {
        super(id, name, isMember, image, currentlyLeading, myScore, order, hasRestrictions, restrictions, restrictionsDone, userCanJoin);
        this.prizes = prizes;
        this.multipleTeamsAllowed = multipleTeamsAllowed;
        this.startDate = startDate;
        this.endDate = endDate;
        this.joinChallengeBy = joinChallengeBy;
        this.details = details;
        this.teamId = teamId;
    }

    /**
     * Interleaves the inherited fields with prizes, dates and join fields; string fields are
     * wrapped in single quotes, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "ChallengeDetailRest{" +
                "prizes=" + prizes +
                ", id=" + id +
                ", multipleTeamsAllowed=" + multipleTeamsAllowed +
                ", name='" + name + '\'' +
                ", startDate='" + startDate + '\'' +
                ", isMember=" + isMember +
                ", endDate='" + endDate + '\'' +
                ", image='" + image + '\'' +
                ", joinChallengeBy='" + joinChallengeBy + '\'' +
                ", currentlyLeading='" + currentlyLeading + '\'' +
                ", userCanJoin=" + userCanJoin +
                ", myScore=" + myScore +
                ", order=" + order +
                ", hasRestrictions=" + hasRestrictions +
                ", restrictions=" + restrictions +
                ", restrictionsDone=" + restrictionsDone +
                '}';
    }
}
