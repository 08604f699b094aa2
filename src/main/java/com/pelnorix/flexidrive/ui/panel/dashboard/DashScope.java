/*
 * Dagger scope annotation for dashboard bindings, kept at runtime.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface DashScope {
}
