/*
 * Scope annotation tying objects to the lifetime of one HelpComponent instance.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HelpScope {}
