/*
 * Scope annotation for bindings held once per invite component, kept at runtime.
 */
package com.pelnorix.flexidrive.ui.screens.invite;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface InviteScope {
}
