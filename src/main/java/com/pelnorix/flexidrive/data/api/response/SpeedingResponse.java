/*
 * Response envelope pairing a SpeedingResult with an Error, using the success checks of Response.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.SpeedingResult;

public class SpeedingResponse extends Response<SpeedingResult> {
    public SpeedingResponse(SpeedingResult result, Error error) {
        super(result, error);
    }
}
