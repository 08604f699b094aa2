/*
 * Scope annotation: bindings marked with it live as long as one TeamsComponent instance.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface TeamsScope {
}
