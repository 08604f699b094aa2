/*
 * A graph scoped to MembersScope that builds on AppComponent's bindings plus MembersModule,
 * injects the activity and the MembersView, and exposes the presenter and the team.
 */
package com.pelnorix.flexidrive.ui.screens.members;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.models.Team;

import dagger.Component;

@MembersScope
@Component(dependencies = AppComponent.class, modules = MembersModule.class)
public interface MembersComponent extends MembersView.Injector {
    @SuppressWarnings("unused")
    void inject(MembersActivity activity);

    @SuppressWarnings("unused")
    MembersActivity.Presenter presenter();
    Team team();

}
