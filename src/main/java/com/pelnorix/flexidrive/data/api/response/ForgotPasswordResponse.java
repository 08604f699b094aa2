/*
 * Response envelope for the forgotten-password call, holding a ForgotPasswordResult or an Error
 * through the Response base class.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.ForgotPasswordResult;

public class ForgotPasswordResponse extends Response<ForgotPasswordResult> {
    public ForgotPasswordResponse(ForgotPasswordResult result, Error error) {
        super(result, error);
    }
}
