/*
 * Throwable subtype that only wraps a cause passed to its constructor.
 */
package com.pelnorix.flexidrive.utils.exceptions;

public class ServerException extends Throwable {
    public ServerException(Throwable throwable) {
        super(throwable);
    }
}
