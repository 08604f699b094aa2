/*
 * Dagger module wiring the HTTP stack: Cache and HeaderInterceptor feed the OkHttpClient, which
 * feeds Retrofit, which builds RootService; each binding is @ApplicationScope, so one instance is
 * shared per scoped component.
 */
package com.pelnorix.flexidrive.data.api;

import android.app.Application;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.data.api.interceptors.HeaderInterceptor;
import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PlanStatusQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserPlanQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.squareup.otto.Bus;

import dagger.Provides;

import java.util.Arrays;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import com.pelnorix.v2.sdk.server.rest.api.TrustSetting;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
public class ApiModule {

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the disk limit of the response cache.
     */
    public static final int CACHE_SIZE = 10 * 1024 * 1024;

    @ApplicationScope @Provides Cache provideCache(Application application) {
        return new Cache(application.getCacheDir(), CACHE_SIZE);
    }

    @ApplicationScope @Provides HeaderInterceptor provideHeaderInterceptor(@UserPlanQualifier StringPreference planPrefs, @PlanStatusQualifier StringPreference statusPrefs,
                                                               @AuthKeyQualifier StringPreference authKeyPrefs, Bus bus) {
        // The constructor takes the bus first, unlike this method's parameter order.
        return new HeaderInterceptor(bus, planPrefs, statusPrefs, authKeyPrefs);
    }

    @ApplicationScope
    @Provides OkHttpClient provideSimpleClient(Cache cache, HeaderInterceptor headerInterceptor) {
        // OkHttp tries these specs in order, modern TLS before the compatible set; with no
        // CLEARTEXT spec, plain http URLs are refused.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                .cache(cache);
        // As an application interceptor it runs once per call, even when the cache answers.
        builder.addInterceptor(headerInterceptor);
        // Called last, so its changes to the builder survive into the built client.
        TrustSetting.apply(builder);
        return builder.build();
    }

    @ApplicationScope
    @Provides Retrofit provideRetrofitStage(OkHttpClient client) {
        // The base URL must end in a slash for Retrofit; Moshi handles JSON bodies and the RxJava
        // adapter lets service methods return RxJava types.
        return new Retrofit.Builder()
                .baseUrl(ApiParam.rootUrl())
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @ApplicationScope
    @Provides RootService provideRootService(Retrofit retrofit) {
        return retrofit.create(RootService.class);
    }
}
