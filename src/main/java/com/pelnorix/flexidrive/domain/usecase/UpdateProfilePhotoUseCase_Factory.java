/*
 * Builds UpdateProfilePhotoUseCase objects from four Providers: schedulers, ProfileDP,
 * ProfileMapper and the Application. get asks each of them again on every call and returns a new
 * use case. The static create wraps the Providers, and newInstance takes ready objects.
 */
package com.pelnorix.flexidrive.domain.usecase;

import android.app.Application;

import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfilePhotoUseCase_Factory implements Factory<UpdateProfilePhotoUseCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ProfileDP> profileDPProvider;

  private final Provider<ProfileMapper> mapperProvider;

  /**
   * Supplies the Application that the use case passes to PhotoUtils when it resizes the image.
   */
  private final Provider<Application> contextProvider;

  public UpdateProfilePhotoUseCase_Factory(
      Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider,
      Provider<ProfileMapper> mapperProvider,
      Provider<Application> contextProvider) {
    this.providerProvider = providerProvider;
    this.profileDPProvider = profileDPProvider;
    this.mapperProvider = mapperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateProfilePhotoUseCase get() {
    // The argument order must match the constructor order: schedulers, data provider, mapper, then
    // Application. A new instance also means the path must be set again with setPath.
    return new UpdateProfilePhotoUseCase(
        providerProvider.get(), profileDPProvider.get(), mapperProvider.get(), contextProvider.get());
  }

  public static UpdateProfilePhotoUseCase_Factory create(
      Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider,
      Provider<ProfileMapper> mapperProvider,
      Provider<Application> contextProvider) {
    return new UpdateProfilePhotoUseCase_Factory(
        providerProvider, profileDPProvider, mapperProvider, contextProvider);
  }

  /**
   * Skips the Providers and passes the given objects straight to the constructor.
   */
  public static UpdateProfilePhotoUseCase newInstance(
      SchedulersProvider provider, ProfileDP profileDP, ProfileMapper mapper, Application context) {
    return new UpdateProfilePhotoUseCase(provider, profileDP, mapper, context);
  }
}
