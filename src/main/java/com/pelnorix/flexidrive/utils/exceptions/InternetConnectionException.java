/*
 * Empty Throwable subtype, so catch blocks can distinguish it by type.
 */
package com.pelnorix.flexidrive.utils.exceptions;

public class InternetConnectionException extends Throwable {
}
