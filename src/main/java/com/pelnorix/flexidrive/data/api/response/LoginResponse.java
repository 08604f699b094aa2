/*
 * Response envelope for login, pairing a LoginResult with an Error and the Response success
 * checks.
 */
package com.pelnorix.flexidrive.data.api.response;

import com.pelnorix.flexidrive.data.api.models.Error;
import com.pelnorix.flexidrive.data.api.models.LoginResult;

public class LoginResponse extends Response<LoginResult> {
    public LoginResponse(LoginResult result, Error error) {
        super(result, error);
    }
}
