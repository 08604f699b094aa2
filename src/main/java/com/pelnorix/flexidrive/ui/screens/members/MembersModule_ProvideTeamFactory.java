/*
 * Exposes MembersModule.provideTeam as a Factory<Team>. get and the static provideTeam both call
 * the module and pass the result through Preconditions.checkNotNull, so a module holding a null
 * team throws a NullPointerException with the message shown, instead of injecting null.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import com.pelnorix.flexidrive.ui.models.Team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MembersModule_ProvideTeamFactory implements Factory<Team> {
  private final MembersModule module;

  public MembersModule_ProvideTeamFactory(MembersModule module) {
    this.module = module;
  }

  @Override
  public Team get() {
    return provideTeam(module);
  }

  public static MembersModule_ProvideTeamFactory create(MembersModule module) {
    return new MembersModule_ProvideTeamFactory(module);
  }

  public static Team provideTeam(MembersModule instance) {
    return Preconditions.checkNotNull(instance.provideTeam(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
