/*
 * Supplies the MainActivityParams passed in at construction to the main-screen graph, one instance
 * per MainScope.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    public final MainActivityParams params;

    public MainModule(MainActivityParams params) {
        this.params = params;
    }

    @Provides
    @MainScope
    public MainActivityParams provideParams() {
        return params;
    }
}
