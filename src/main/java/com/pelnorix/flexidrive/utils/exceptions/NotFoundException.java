/*
 * Empty Exception subtype; being checked, it must be caught or declared.
 */
package com.pelnorix.flexidrive.utils.exceptions;

public class NotFoundException extends Exception {
}
