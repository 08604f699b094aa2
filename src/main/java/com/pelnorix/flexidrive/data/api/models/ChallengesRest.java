/*
 * Moshi model of one challenge as listed, and the base of ChallengeDetailRest. Instances order
 * themselves by the "Number" field through compareTo, so a list from ChallengesResult can be
 * sorted with Collections.sort. All fields are final and boxed, so absent keys read as null.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.pelnorix.flexidrive.utils.Utils;
import com.squareup.moshi.Json;

import java.util.List;

public class ChallengesRest implements Comparable<ChallengesRest>{
    @Json(name = "Id")
    public final Integer id;

    @Json(name = "Name")
    public final String name;

    @Json(name = "IsMember")
    public final Boolean isMember;

    @Json(name = "ImageUrl")
    public final String image;

    @Json(name = "CurrentlyLeading")
    public final String currentlyLeading;

    @Json(name = "MyScore")
    public final Integer myScore;

    /**
     * The JSON key "Number" binds to order, the only sort key used by compareTo.
     */
    @Json(name = "Number")
    public final Integer order;

    @Json(name = "HasRestrictions")
    public final Boolean hasRestrictions;

    @Json(name = "Restrictions")
    public final List<RestrictionRest> restrictions;

    @Json(name = "RestrictionsDone")
    public final Boolean restrictionsDone;

    @Json(name = "UserCanJoin")
    public final Boolean userCanJoin;

    public ChallengesRest(Integer id, String name, Boolean isMember, String image, String currentlyLeading,
                          Integer myScore, Integer order, Boolean hasRestrictions, List<RestrictionRest> restrictions,
                          Boolean restrictionsDone, Boolean userCanJoin) {
        this.id = id;
        this.name = name;
        this.isMember = isMember;
        this.image = image;
        this.currentlyLeading = currentlyLeading;
        this.myScore = myScore;
        this.order = order;
        this.hasRestrictions = hasRestrictions;
        this.restrictions = restrictions;
        this.restrictionsDone = restrictionsDone;
        this.userCanJoin = userCanJoin;
    }


    /**
     * Compares the values Utils.safeInt returns for each order: orders 3 and 5 give -1, so 3 sorts
     * first; equal orders give 0, and a stable sort such as Collections.sort then keeps their
     * incoming order. Two different challenges with the same order compare as 0 even though
     * equals, inherited from Object, says they differ.
     */
    @Override
    public int compareTo(ChallengesRest rest) {
        if (Utils.safeInt(this.order) < Utils.safeInt(rest.order)) {
            return -1;
        } else if (Utils.safeInt(this.order) > Utils.safeInt(rest.order)) {
            return 1;
        } else {
            return 0;
        }
    }
}
