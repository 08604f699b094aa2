/*
 * Scope annotation for login-screen bindings; RUNTIME retention keeps it visible through
 * reflection.
 */
package com.pelnorix.flexidrive.ui.screens.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginScope { }
