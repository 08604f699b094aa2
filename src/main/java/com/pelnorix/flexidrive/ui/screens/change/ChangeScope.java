/*
 * Dagger scope: each ChangeComponent keeps one instance per ChangeScope binding.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ChangeScope {
}
