/*
 * Supplies the Analytics binding for dependency injection. The Amplitude and AppsFlyer trackers
 * are provided separately and then wrapped in one Proxy, so code that injects Analytics reaches
 * both, Amplitude first.
 */
package com.pelnorix.flexidrive.analytics;

import android.app.Application;

import com.pelnorix.flexidrive.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AnalyticsModule {

    @ApplicationScope
    @Provides
    AmplitudeAnalytics provideAmplitude() {
        return new AmplitudeAnalytics();
    }

    @ApplicationScope
    @Provides
    AppsFlyersAnalytics provideAppsFlyers(Application application) {
        return new AppsFlyersAnalytics(application);
    }

    @ApplicationScope
    @Provides
    Analytics provideAnalytics(AmplitudeAnalytics amplitude, AppsFlyersAnalytics appsFlyers) {
        Analytics.Proxy proxy = new Analytics.Proxy();
        proxy.addServer(amplitude);
        proxy.addServer(appsFlyers);
        return proxy;
    }
}
