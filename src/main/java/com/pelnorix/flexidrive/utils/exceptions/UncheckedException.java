/*
 * Throwable subtype built with just a message string and no cause.
 */
package com.pelnorix.flexidrive.utils.exceptions;

public class UncheckedException extends Throwable {

    public UncheckedException(String error) {
        super(error);
    }
}
