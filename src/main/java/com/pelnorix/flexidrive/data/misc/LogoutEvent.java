/*
 * Has no fields or methods, so an instance conveys only its type.
 */
package com.pelnorix.flexidrive.data.misc;

public class LogoutEvent {
}
