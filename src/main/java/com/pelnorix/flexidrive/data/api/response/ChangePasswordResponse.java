/*
 * Typed envelope for the change-password call, holding a ChangePasswordResult or an Error through
 * the shared Response base.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.ChangePasswordResult;
import com.pelnorix.flexidrive.data.api.models.Error;

public class ChangePasswordResponse extends Response<ChangePasswordResult> {
    public ChangePasswordResponse(ChangePasswordResult result, Error error) {
        super(result, error);
    }
}
