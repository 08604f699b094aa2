/*
 * Tells Dagger how to build the scheduler source, helper, profile and chat data providers that use
 * cases depend on. Profile data comes through the injected RootService plus the locale string;
 * chat data goes through its own Retrofit client on the shared OkHttpClient, together with the
 * string preference marked by SHCAuthKeyQualifier. Nothing here is scoped, so each injection point
 * gets new objects, including a new DPUtils for each provider that asks for one.
 */
package com.pelnorix.flexidrive.data.providers;

import com.pelnorix.flexidrive.data.LocaleQualifier;
import com.pelnorix.flexidrive.data.api.ApiParam;
import com.pelnorix.flexidrive.data.api.services.ChatRestApi;
import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.data.preferences.qualifiers.SHCAuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ChatDP;
import com.pelnorix.flexidrive.domain.providers.DPUtils;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The data providers the use cases work through. Unscoped: each injection gets a new instance.
 */
@Module
public class ProvidersModule {

    @Provides
    SchedulersProvider provideSchedulersProvider() {
        // mainThread maps to the Android main-looper scheduler and io to RxJava's I/O pool, the
        // pair LoadUseCase uses to split work from delivery.
        return new SchedulersProvider() {
            @Override
            public Scheduler mainThread() {
                return AndroidSchedulers.mainThread();
            }

            @Override
            public Scheduler io() {
                return Schedulers.io();
            }
        };
    }

    @Provides
    DPUtils provideDPUtils() {
        return new DpUtilsImpl();
    }

    @Provides
    ProfileDP provideProfileDP(RootService service, DPUtils dpUtils, @LocaleQualifier String locale) {
        // The locale string is fixed when the provider is built, so a later locale change needs a
        // new injection.
        return new ProfileDPImpl(service, dpUtils, locale);
    }

    /** The chat server's models are Gson's, so its client is built apart from the root service's. */
    @Provides
    ChatRestApi provideChatApi(OkHttpClient client) {
        // Rebuilt on every injection; it reuses the injected OkHttpClient, and the RxJava adapter
        // lets ChatRestApi methods return rx Observables.
        return new Retrofit.Builder()
                .baseUrl(ApiParam.chatUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ChatRestApi.class);
    }

    @Provides
    ChatDP provideChatDP(@SHCAuthKeyQualifier StringPreference authKey, ChatRestApi chatRestApi, DPUtils dpUtils) {
        // Passes the StringPreference itself, not a value read from it, so nothing is read from
        // storage at injection time.
        return new ChatDPImpl(authKey, chatRestApi, dpUtils);
    }
}
