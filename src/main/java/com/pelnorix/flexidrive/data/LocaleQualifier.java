/*
 * Qualifier annotation, kept at run time, that separates same-typed injected bindings.
 */
package com.pelnorix.flexidrive.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(value = RetentionPolicy.RUNTIME)
public @interface LocaleQualifier {
}
