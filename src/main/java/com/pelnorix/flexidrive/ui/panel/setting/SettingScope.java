/*
 * Declares a javax.inject scope annotation, kept at runtime, for marking scoped components and
 * bindings.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface SettingScope {
}
