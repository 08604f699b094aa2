/*
 * Dagger scope annotation, kept at runtime, that marks the wallets presenter.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface WalletsScope {
}
