/*
 * Dagger scope annotation; a binding tagged with it is cached once per component that declares the
 * same scope.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RewardsScope { }
