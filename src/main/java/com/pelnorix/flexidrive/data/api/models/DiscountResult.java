/*
 * Moshi response for a discount: a primitive amount, so a missing key leaves 0.0, plus display
 * text and a phone string.
 */
package com.pelnorix.flexidrive.data.api.models;

import com.squareup.moshi.Json;

public class DiscountResult extends Result {
    @Json(name = "Discount")
    public double discount;

    @Json(name = "DiscountText")
    public String discountText;

    @Json(name = "DiscountPhone")
    public String discountPhone;

    public DiscountResult(int code, double discount, String discountText, String discountPhone) {
        super(code);
        this.discount = discount;
        this.discountText = discountText;
        this.discountPhone = discountPhone;
    }
}
