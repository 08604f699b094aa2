/*
 * Mutable reward-wallet entry holding an id, name, description, redemption state, external id,
 * campaign code and two dates. The two construction paths parse dates differently. The string
 * constructor, which from() also uses, calls DateUtils.getDate. The WalletRest constructor uses
 * this class's own getDate, which returns null for empty or unparsable text.
 */
package com.pelnorix.flexidrive.ui.models;

import android.text.TextUtils;

import com.pelnorix.flexidrive.data.api.models.WalletRest;
import com.pelnorix.flexidrive.utils.DateUtils;
import com.pelnorix.flexidrive.utils.Utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Wallet implements Serializable {
    public int id;
    public String name;
    public String description;
    public boolean isRedeemed;
    public Date expireDate;
    public Date redeemedDate;
    public String outerId;
    public String campaignCode;

    public Wallet(int id, String name, String description, boolean isRedeemed, String expireDate, String redeemedDate, String outerId, String campaignCode) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.isRedeemed = isRedeemed;
        this.expireDate = DateUtils.getDate(expireDate);
        this.redeemedDate = DateUtils.getDate(redeemedDate);
        this.outerId = outerId;
        this.campaignCode = campaignCode;
    }

    public Wallet(WalletRest wr) {
        this.id = Utils.safeInt(wr.id);
        this.name = Utils.safe(wr.name);
        this.description = Utils.safe(wr.description);
        this.isRedeemed = Utils.safe(wr.isRedeemed);
        // This constructor calls the instance method getDate; it reads no fields, so the order of
        // these assignments does not affect its result.
        this.expireDate = getDate(Utils.safe(wr.expireDate));
        this.redeemedDate = getDate(Utils.safe(wr.redeemedDate));
        this.outerId = Utils.safe(wr.outerId);
        this.campaignCode = Utils.safe(wr.campaignCode);
    }

    public static Wallet from(WalletRest wr) {
        return new Wallet(Utils.safeInt(wr.id), Utils.safe(wr.name), Utils.safe(wr.description),
                Utils.safe(wr.isRedeemed), Utils.safe(wr.expireDate), Utils.safe(wr.redeemedDate), Utils.safe(wr.outerId), Utils.safe(wr.campaignCode));
    }

    public Date getDate(String value) {
        if (TextUtils.isEmpty(value)) return null;
        try {
            // The pattern expects a date, a literal T, a 24-hour time with seconds, and a numeric
            // zone offset such as +0800. Locale.ENGLISH keeps parsing independent of the device
            // locale.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.ENGLISH).parse(value);
        } catch (ParseException e) {
            // A parse failure is printed and turned into null, so a bad date never stops the
            // wallet from being constructed.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "Wallet{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", isRedeemed=" + isRedeemed +
                ", expireDate=" + expireDate +
                ", redeemedDate=" + redeemedDate +
                ", outerId=" + outerId +
                ", campaignCode=" + campaignCode +
                '}';
    }
}
