/*
 * Response envelope whose result type is ManoeuvresResult, with the Error and success checks of
 * Response.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.ManoeuvresResult;

public class ManuversResponse extends Response<ManoeuvresResult> {
    public ManuversResponse(ManoeuvresResult result, Error error) {
        super(result, error);
    }
}
