/*
 * Response envelope pairing a DiscountResult with an optional Error, inheriting the success checks
 * of Response.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.DiscountResult;
import com.pelnorix.flexidrive.data.api.models.Error;

public class DiscountResponse extends Response<DiscountResult> {
    public DiscountResponse(DiscountResult result, Error error) {
        super(result, error);
    }
}
