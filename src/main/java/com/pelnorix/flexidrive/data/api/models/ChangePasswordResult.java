/*
 * Result with no extra fields; a password change reports only Code and Message.
 */
package com.pelnorix.flexidrive.data.api.models;

public class ChangePasswordResult extends Result {
    public ChangePasswordResult(int code) {
        super(code);
    }
}
