/*
 * Builds UpdateProfileUseCase objects for Dagger from four injected Providers: a
 * SchedulersProvider, a ProfileDP, a ProfileMapper and a StringPreference. create() wraps the
 * Providers in a factory. get() reads one value from each Provider and passes them to
 * newInstance(). newInstance() is the only place the constructor is called, so get() and any
 * caller that already holds the four values share it.
 */
package com.pelnorix.flexidrive.domain.usecase;

import com.pelnorix.flexidrive.data.api.models.mapper.ProfileMapper;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.providers.ProfileDP;
import com.pelnorix.flexidrive.domain.providers.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileUseCase_Factory implements Factory<UpdateProfileUseCase> {
  private final Provider<SchedulersProvider> providerProvider;

  private final Provider<ProfileDP> profileDPProvider;

  private final Provider<ProfileMapper> mapperProvider;

  private final Provider<StringPreference> userNameProvider;

  public UpdateProfileUseCase_Factory(Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider, Provider<ProfileMapper> mapperProvider,
      Provider<StringPreference> userNameProvider) {
    this.providerProvider = providerProvider;
    this.profileDPProvider = profileDPProvider;
    this.mapperProvider = mapperProvider;
    this.userNameProvider = userNameProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Each call asks every Provider again, so whether the four arguments are shared or new depends
    // on how those Providers are scoped; the use case itself is not cached here.
    return newInstance(providerProvider.get(), profileDPProvider.get(), mapperProvider.get(), userNameProvider.get());
  }

  public static UpdateProfileUseCase_Factory create(Provider<SchedulersProvider> providerProvider,
      Provider<ProfileDP> profileDPProvider, Provider<ProfileMapper> mapperProvider,
      Provider<StringPreference> userNameProvider) {
    return new UpdateProfileUseCase_Factory(providerProvider, profileDPProvider, mapperProvider, userNameProvider);
  }

  public static UpdateProfileUseCase newInstance(SchedulersProvider provider, ProfileDP profileDP,
      ProfileMapper mapper, StringPreference userName) {
    return new UpdateProfileUseCase(provider, profileDP, mapper, userName);
  }
}
