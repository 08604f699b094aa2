/*
 * Response envelope pairing a MileageResult with an Error, using the success checks of Response.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.MileageResult;

public class MileageResponse extends Response<MileageResult> {
    public MileageResponse(MileageResult result, Error error) {
        super(result, error);
    }
}
