/*
 * Scope annotation that ties TripModule's bindings to one trip component's lifetime.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface TripScope {
}
