/*
 * Dagger component at ChallengesScope that injects the fragment and the view and exposes the
 * scoped presenter.
 */
package com.pelnorix.flexidrive.ui.panel.challenges;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@ChallengesScope
@Component(dependencies = AppComponent.class)
public interface ChallengesComponent extends ChallengesView.Injector{

	void inject(ChallengesFragment fragment);

	ChallengesFragment.Presenter presenter();
}
