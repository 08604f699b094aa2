/*
 * Immutable Moshi body for redeeming a reward: the reward id plus identity and address details,
 * each mapped to its own JSON key.
 */
package com.pelnorix.flexidrive.data.api.request;

import com.squareup.moshi.Json;

public class RedeemRequest {

    /**
     * A boxed Integer, so it may be null, unlike an int that would default to zero.
     */
    @Json(name = "RewardId")
    public final Integer id;

    @Json(name = "NRIC")
    public final String nric;

    @Json(name = "FullName")
    public final String fullName;

    @Json(name = "UnitNumber")
    public final String unitNumber;

    @Json(name = "PostalCode")
    public final String postalCode;

    @Json(name = "Address")
    public final String address;

    public RedeemRequest(Integer id, String nric, String fullName, String unitNumber, String postalCode, String address) {
        this.id = id;
        this.nric = nric;
        this.fullName = fullName;
        this.unitNumber = unitNumber;
        this.postalCode = postalCode;
        this.address = address;
    }

}
