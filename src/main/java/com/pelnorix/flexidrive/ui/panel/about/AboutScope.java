/*
 * Scope annotation for the about component, kept at runtime.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope @Retention(RetentionPolicy.RUNTIME) public @interface AboutScope{}
