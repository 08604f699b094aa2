/*
 * Mutable UI model for the rewards screen. It pairs the wallet list items with the user's address
 * and identity fields and with the flag that says whether those details must be collected.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.ui.panel.leaderboard.adapter.ListItem;

import java.util.List;

public class RewardsModel {
    public List<ListItem.WalletItem> wallets;
    /**
     * This is a primitive boolean, unlike the boxed flag in Rewards, so it can never hold null.
     */
    public boolean needUserInfo;
    public String unitNumber;
    public String postalCode;
    public String address;
    public String nric;
    public String fullName;

    public RewardsModel(List<ListItem.WalletItem> wallets, boolean needUserInfo, String unitNumber, String postalCode, String address, String nric, String fullName) {
        this.wallets = wallets;
        this.needUserInfo = needUserInfo;
        this.unitNumber = unitNumber;
        this.postalCode = postalCode;
        this.address = address;
        this.nric = nric;
        this.fullName = fullName;
    }

    @Override
    public String toString() {
        return "RewardsModel{" +
                "wallets=" + wallets +
                ", needUserInfo=" + needUserInfo +
                ", unitNumber='" + unitNumber + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", address='" + address + '\'' +
                ", nric='" + nric + '\'' +
                ", fullName='" + fullName + '\'' +
                '}';
    }
}
