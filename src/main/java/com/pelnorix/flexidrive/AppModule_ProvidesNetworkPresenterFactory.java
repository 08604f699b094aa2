/*
 * Dagger factory for the NetworkPresenter binding. Each get first asks applicationProvider for the
 * Application, then calls the module with it. Because this creates a presenter on every call, any
 * single-instance behaviour from @ApplicationScope must come from whatever wraps this factory. A
 * null return throws NullPointerException with the given message.
 */
package com.pelnorix.flexidrive;

import android.app.Application;

import com.pelnorix.flexidrive.utils.NetworkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the network presenter; it resolves the Application on every get and delegates to
 * the module method.
 */
public final class AppModule_ProvidesNetworkPresenterFactory implements Factory<NetworkPresenter> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesNetworkPresenterFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkPresenter get() {
    // The Application is resolved when get runs, not when the factory is built.
    return providesNetworkPresenter(module, applicationProvider.get());
  }

  public static AppModule_ProvidesNetworkPresenterFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidesNetworkPresenterFactory(module, applicationProvider);
  }

  public static NetworkPresenter providesNetworkPresenter(AppModule instance, Application application) {
    return Preconditions.checkNotNull(
        instance.providesNetworkPresenter(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
