/*
 * Builds ApiService instances from four Providers, one for each constructor argument. The create
 * method and the constructor store the providers; get() reads each provider and passes the values
 * to the ApiService constructor in the same order. newInstance skips the providers and takes the
 * values directly.
 */
package com.pelnorix.flexidrive.data.api;

import com.pelnorix.flexidrive.data.api.services.RootService;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.utils.NetworkPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiService_Factory implements Factory<ApiService> {
    private final Provider<NetworkPresenter> networkPresenterProvider;

    private final Provider<RootService> rootServiceProvider;

    private final Provider<String> localeProvider;

    private final Provider<StringPreference> authKeyProvider;

    public ApiService_Factory(Provider<NetworkPresenter> networkPresenterProvider,
            Provider<RootService> rootServiceProvider,
            Provider<String> localeProvider,
            Provider<StringPreference> authKeyProvider) {
        this.networkPresenterProvider = networkPresenterProvider;
        this.rootServiceProvider = rootServiceProvider;
        this.localeProvider = localeProvider;
        this.authKeyProvider = authKeyProvider;
    }

    @Override
    public ApiService get() {
        // Each call to get() reads all four providers again and constructs a new ApiService, so
        // reuse depends on whatever holds this factory.
        return new ApiService(networkPresenterProvider.get(), rootServiceProvider.get(),
                localeProvider.get(), authKeyProvider.get());
    }

    public static ApiService_Factory create(Provider<NetworkPresenter> networkPresenterProvider,
            Provider<RootService> rootServiceProvider,
            Provider<String> localeProvider,
            Provider<StringPreference> authKeyProvider) {
        return new ApiService_Factory(networkPresenterProvider, rootServiceProvider,
                localeProvider, authKeyProvider);
    }

    /**
     * Builds an ApiService straight from given values, for callers that already have the
     * dependencies and need no Provider wrappers.
     */
    public static ApiService newInstance(NetworkPresenter networkPresenter,
            RootService rootService, String locale, StringPreference authKey) {
        return new ApiService(networkPresenter, rootService, locale, authKey);
    }
}
