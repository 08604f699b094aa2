/*
 * Builds GetProfileUseCase objects from three Providers: schedulers, ProfileDP and ProfileMapper.
 * get asks all three again on every call and returns a new use case each time. The static create
 * wraps the Providers, and newInstance builds directly from ready objects.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileUseCase_Factory implements Factory<GetProfileUseCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ProfileDP> profileDPProvider;

  private final Provider<ProfileMapper> mapperProvider;

  public GetProfileUseCase_Factory(
      Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider,
      Provider<ProfileMapper> mapperProvider) {
    this.providerProvider = providerProvider;
    this.profileDPProvider = profileDPProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetProfileUseCase get() {
    // Arguments follow the constructor order of schedulers, data provider and mapper. Reordering
    // them here would not compile, because the types differ.
    return new GetProfileUseCase(
        providerProvider.get(), profileDPProvider.get(), mapperProvider.get());
  }

  public static GetProfileUseCase_Factory create(
      Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider,
      Provider<ProfileMapper> mapperProvider) {
    return new GetProfileUseCase_Factory(providerProvider, profileDPProvider, mapperProvider);
  }

  /**
   * Skips the Providers and passes the given objects straight to the constructor.
   */
  public static GetProfileUseCase newInstance(
      SchedulersProvider provider, ProfileDP profileDP, ProfileMapper mapper) {
    return new GetProfileUseCase(provider, profileDP, mapper);
  }
}
