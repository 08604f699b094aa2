/*
 * Holds the Team given at construction and binds it once per MembersScope; a null team fails when
 * it is first provided.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import com.pelnorix.flexidrive.ui.models.Team;

import dagger.Module;
import dagger.Provides;

@Module
public class MembersModule {
    private final Team team;

    public MembersModule(Team team) {
        this.team = team;
    }

    @Provides
    @MembersScope
    Team provideTeam(){
        return team;
    }
}
