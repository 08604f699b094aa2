/*
 * Holds a discount amount with its text and a phone number, either copied field for field from a
 * DiscountResult or taken from the shared EMPTY instance.
 */
package com.pelnorix.flexidrive.ui.models;

import com.pelnorix.flexidrive.data.api.models.DiscountResult;

import java.io.Serializable;

public class Discount implements Serializable {
    /**
     * A single shared instance with a zero discount and empty strings.
     */
    public static Discount EMPTY = new Discount(0d, "", "");

    public final double discount;
    public final String discountText;
    public final String discountPhone;

    public Discount(double discount, String discountText, String discountPhone) {
        this.discount = discount;
        this.discountText = discountText;
        this.discountPhone = discountPhone;
    }

    public static Discount from(final DiscountResult data) {
        // Unlike the other converters, this one applies no Utils.safe wrapping to the three result
        // fields.
        return new Discount(data.discount, data.discountText, data.discountPhone);
    }
}
