/*
 * Empty Throwable subtype, so catch blocks can distinguish it by type.
 */
package com.pelnorix.flexidrive.utils.exceptions;

public class ServerNotAvailableException extends Throwable {

}
