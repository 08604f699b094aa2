/*
 * Response envelope for driving time data, wrapping a DrivingTimeResult and an Error with the
 * checks from Response.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.DrivingTimeResult;
import com.pelnorix.flexidrive.data.api.models.Error;

public class DrivingTimeResponse extends Response<DrivingTimeResult> {
    public DrivingTimeResponse(DrivingTimeResult result, Error error) {
        super(result, error);
    }
}
