/*
 * A scope annotation kept at runtime; a binding marked with it gets one instance per
 * MembersComponent.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MembersScope {}
