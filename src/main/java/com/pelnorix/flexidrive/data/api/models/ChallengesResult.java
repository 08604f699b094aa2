/*
 * Moshi response listing challenges under the "Challenges" key; each entry is a ChallengesRest
 * that sorts by its order.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class ChallengesResult extends Result {

    @Json(name = "Challenges")
    public final List<ChallengesRest> list;

    public ChallengesResult(List<ChallengesRest> list) {
        this.list = list;
    }
}
