/*
 * Scoped to TripsScope and built on AppComponent. It injects TripsFragment and, through
 * TripsView.Injector, TripsView.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@TripsScope
@Component(dependencies = AppComponent.class)
public interface TripsComponent extends TripsView.Injector {

    void inject(TripsFragment fragment);
}
