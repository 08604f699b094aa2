/*
 * Defines the challenge screen's graph, built on AppComponent with ChallengeModule: it injects the
 * activity, exposes the scoped Presenter and Challenge, and also serves ChallengeView.Injector.
 */
package com.pelnorix.flexidrive.ui.screens.challenge;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.models.Challenge;

import dagger.Component;

@ChallengeScope
@Component(dependencies = AppComponent.class, modules = ChallengeModule.class)
public interface ChallengeComponent extends ChallengeView.Injector{
    void inject(ChallengeActivity activity);

    ChallengeActivity.Presenter presenter();

    Challenge challenge();
}
