/*
 * Moshi model of one restriction attached to a challenge: a type string, a target value, a done
 * flag and the user's current distance. The type stays a raw string here, and RestrictionType.from
 * turns a string into an enum value.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class RestrictionRest {

    @Json(name = "Type")
    public final String restrictionType;

    @Json(name = "Value")
    public final Double value;

    @Json(name = "Done")
    public final Boolean done;

    @Json(name = "CurrentUserDistance")
    public final Double currentUserDistance;

    public RestrictionRest(String restrictionType, Double value, Boolean done, Double currentUserDistance) {
        this.restrictionType = restrictionType;
        this.value = value;
        this.done = done;
        this.currentUserDistance = currentUserDistance;
    }

    /**
     * Quotes every field, numbers and booleans included, for example value='5.0', done='true'.
     */
    @Override
    public String toString() {
        return "RestrictionRest{" +
                "restrictionType='" + restrictionType + '\'' +
                ", value='" + value + '\'' +
                ", done='" + done + '\'' +
                ", currentUserDistance='" + currentUserDistance + '\'' +
                '}';
    }
}
