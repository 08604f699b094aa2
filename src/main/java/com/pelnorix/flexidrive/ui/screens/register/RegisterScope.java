/*
 * Runtime-retained scope marking objects that exist once per RegisterComponent, such as the
 * Presenter.
 */
package com.pelnorix.flexidrive.ui.screens.register;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RegisterScope {
}
