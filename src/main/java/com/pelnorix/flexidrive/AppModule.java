/*
 * Supplies the Application it was built with, and a NetworkPresenter made from that Application;
 * App passes itself in when it builds AppComponent.
 */
package com.pelnorix.flexidrive;

import android.app.Application;

import com.pelnorix.flexidrive.utils.NetworkPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * The application itself, which every other module builds on.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @ApplicationScope
    @Provides
    Application providesApplication() {
        return application;
    }

    @ApplicationScope
    @Provides
    NetworkPresenter providesNetworkPresenter(Application application) {
        return new NetworkPresenter(application);
    }
}
