/*
 * Scope annotation, retained at runtime, marking objects that exist once per redeem component.
 */
package com.pelnorix.flexidrive.ui.screens.redeem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RedeemScope {
}
