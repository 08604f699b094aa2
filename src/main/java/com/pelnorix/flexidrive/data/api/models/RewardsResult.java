/*
 * Moshi response for rewards: wallet items and history, both lists of WalletRest, plus a
 * needUserInfo flag and the user's stored address, identity number and name. The constructor
 * passes nothing to Result, so code stays 0 unless decoding sets it.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

import java.util.List;

public class RewardsResult extends Result {

    @Json(name = "Wallet")
    public final List<WalletRest> wallets;

    @Json(name = "History")
    public final List<WalletRest> history;

    /**
     * Boxed flag; null when absent, so handle it apart from false.
     */
    @Json(name = "NeedUserInfo")
    public final Boolean needUserInfo;

    @Json(name = "UnitNumber")
    public final String unitNumber;

    @Json(name = "PostalCode")
    public final String postalCode;

    @Json(name = "Address")
    public final String address;

    @Json(name = "NRIC")
    public final String nric;

    @Json(name = "FullName")
    public final String fullName;

    public RewardsResult(List<WalletRest> wallets, List<WalletRest> history,
                         Boolean needUserInfo, String unitNumber, String postalCode,
                         String address, String nric, String fullName) {
        this.wallets = wallets;
        this.history = history;
        this.needUserInfo = needUserInfo;
        this.unitNumber = unitNumber;
        this.postalCode = postalCode;
        this.address = address;
        this.nric = nric;
        this.fullName = fullName;
    }
}
