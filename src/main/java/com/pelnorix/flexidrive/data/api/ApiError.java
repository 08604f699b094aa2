/*
 * Wraps a server-reported error code and message in an unchecked exception, so callers need no
 * throws clause.
 */
package com.pelnorix.flexidrive.data.api;

/**
 * An error the server reported in its answer: its code and message.
 */
public class ApiError extends RuntimeException {

    public final int code;
    public final String msg;

    public ApiError(int code, String msg) {
        // The exception message joins the two fields, e.g. code 404 and msg "Not found" give "404:
        // Not found".
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }
}
