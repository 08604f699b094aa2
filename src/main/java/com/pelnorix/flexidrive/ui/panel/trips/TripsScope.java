package com.pelnorix.flexidrive.ui.panel.trips;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation shared by TripsComponent and its Presenter.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface TripsScope {
}
