/*
 * Moshi model of one reward item, used for both the Wallet and History lists in RewardsResult.
 * Dates arrive as raw strings, isRedeemed is boxed and may be null, and outerId is a string
 * identifier separate from the numeric Id.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class WalletRest {

    @Json(name = "Id")
    public final Integer id;

    @Json(name = "Name")
    public final String name;

    @Json(name = "Description")
    public final String description;

    @Json(name = "IsRedeemed")
    public final Boolean isRedeemed;

    @Json(name = "ExpireDate")
    public final String expireDate;

    @Json(name = "RedeemedDate")
    public final String redeemedDate;

    @Json(name = "OuterId")
    public final String outerId;

    /**
     * Key "CompaignCode" binds to campaignCode; keep that key spelling when changing the mapping.
     */
    @Json(name = "CompaignCode")
    public final String campaignCode;

    public WalletRest(Integer id, String name, String description, Boolean isRedeemed, String expireDate, String redeemedDate, String outerId, String campaignCode) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.isRedeemed = isRedeemed;
        this.expireDate = expireDate;
        this.redeemedDate = redeemedDate;
        this.outerId = outerId;
        this.campaignCode = campaignCode;
    }
}
