/*
 * The application entry point. onCreate sets up logging, the Picasso singleton, the Dagger graph
 * and the tracking SDK, in that order. App.get lets any context reach the single AppComponent.
 */
package com.pelnorix.flexidrive;

import android.app.Application;
import android.content.Context;

import com.pelnorix.v2.sdk.TrackingApi;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * Builds the application graph, and starts the tracking SDK, which every screen relies on.
 */
public class App extends Application {

    private AppComponent component;

    /**
     * This casts the application context, so it works only while App is the application class.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        // the views ask for Picasso without a context, Picasso.with(null), which takes the instance made here
        Picasso.with(this);
        component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        component.inject(this);
        TrackingApi.getInstance().initialize(this);
    }

    /**
     * Null until onCreate has built the graph.
     */
    public AppComponent component() {
        return component;
    }
}
