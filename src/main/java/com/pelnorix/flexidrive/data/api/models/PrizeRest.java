/*
 * Moshi model of one challenge prize, listed in ChallengeDetailRest; place is a string rather than
 * a number, and toString quotes both fields.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class PrizeRest {

    @Json(name = "Name")
    public final String name;

    @Json(name = "Place")
    public final String place;

    public PrizeRest(String name, String place) {
        this.name = name;
        this.place = place;
    }

    @Override
    public String toString() {
        return "PrizeRest{" +
                "name='" + name + '\'' +
                ", place='" + place + '\'' +
                '}';
    }
}
