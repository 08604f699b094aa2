/*
 * Provides ProfileMapper through Dagger's Factory interface; create returns one shared factory,
 * while get and newInstance construct a new mapper on every call since it takes no arguments.
 */
package com.pelnorix.flexidrive.data.api.models.mapper;

import dagger.internal.Factory;

public final class ProfileMapper_Factory implements Factory<ProfileMapper> {
  private static final ProfileMapper_Factory INSTANCE = new ProfileMapper_Factory();

  @Override
  public ProfileMapper get() {
    return new ProfileMapper();
  }

  public static ProfileMapper_Factory create() {
    return INSTANCE;
  }

  public static ProfileMapper newInstance() {
    return new ProfileMapper();
  }
}
