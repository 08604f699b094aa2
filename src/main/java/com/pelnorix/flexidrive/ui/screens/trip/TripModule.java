/*
 * Hands three values fixed at construction to the trip dependency graph: the trip id, marked with
 * TripIdQualifier, the window and the fragment manager. Each provider is TripScope, so a component
 * of that scope keeps one value per scope instance.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.app.FragmentManager;
import android.view.Window;

import dagger.Module;
import dagger.Provides;

@Module
public class TripModule {

    private String tripId;

    private FragmentManager fragmentManager;

    private Window window;

    public TripModule(String tripId, FragmentManager fragmentManager, Window window) {
        this.tripId = tripId;

        this.fragmentManager = fragmentManager;

        this.window = window;
    }

    @TripScope
    @Provides
    @TripIdQualifier
    String provideTripId() {
        return tripId;
    }

    @TripScope
    @Provides
    Window provideWindow() {
        return window;
    }

    @TripScope
    @Provides
    FragmentManager provideFragmentManager() {
        return fragmentManager;
    }
}
