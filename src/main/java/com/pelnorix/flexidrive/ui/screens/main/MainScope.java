/*
 * A scope annotation kept at runtime; a component marked with it keeps one instance per scoped
 * binding.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface MainScope {
}
