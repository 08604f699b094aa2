/*
 * Dagger component for the teams screen: it builds on AppComponent, takes the challenge from
 * TeamsModule, injects TeamsActivity, and exposes the TeamsScope-scoped presenter and challenge.
 */
package com.pelnorix.flexidrive.ui.screens.team;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.models.ChallengeDetail;

import dagger.Component;

@TeamsScope
@Component(
        dependencies = AppComponent.class,
        modules = TeamsModule.class
)
public interface TeamsComponent extends TeamsView.Injector {

    void inject(TeamsActivity view);

    TeamsActivity.Presenter presenter();

    ChallengeDetail challenge();

}
