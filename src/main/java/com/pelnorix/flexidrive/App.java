package com.pelnorix.flexidrive;

import android.app.Application;
import android.content.Context;

import com.pelnorix.v2.sdk.TrackingApi;

import timber.log.Timber;

/**
 * Builds the application graph, and starts the tracking SDK, which every screen relies on.
 */
public class App extends Application {

    private AppComponent component;

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
        TrackingApi.getInstance().initialize(this);
    }

    public AppComponent component() {
        return component;
    }
}
