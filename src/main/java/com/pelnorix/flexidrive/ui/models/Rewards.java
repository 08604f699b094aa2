/*
 * Carries a rewards response: the wallet entries, the redemption history, whether the user must
 * supply details, and the postal-address fields. The Moshi @Json names map each capitalised key to
 * its field. The class extends Result, so it also carries whatever that base type declares.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.Result;
import com.pelnorix.flexidrive.data.api.models.WalletRest;
import com.squareup.moshi.Json;

import java.util.List;

public class Rewards extends Result {

    @Json(name = "Wallet")
    public final List<WalletRest> wallets;
    @Json(name = "History")
    public final List<WalletRest> history;
    @Json(name = "NeedUserInfo")
    public final Boolean needUserInfo;
    @Json(name = "UnitNumber")
    public final String unitNumber;
    @Json(name = "PostalCode")
    public final String postalCode;
    @Json(name = "Address")
    public final String address;

    /**
     * Every value is stored exactly as passed in, with no null checks.
     */
    public Rewards(List<WalletRest> wallets, List<WalletRest> history, Boolean needUserInfo, String unitNumber, String postalCode, String address) {
        this.wallets = wallets;
        this.history = history;
        this.needUserInfo = needUserInfo;
        this.unitNumber = unitNumber;
        this.postalCode = postalCode;
        this.address = address;
    }
}
