/*
 * Dagger component scoped to one leaderboard screen and built over AppComponent. It injects the
 * fragment and its view and exposes the shared type and presenter.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@LeaderboardScope
@Component(modules =  LeaderboardModule.class, dependencies = AppComponent.class)
public interface LeaderboardComponent extends LeaderboardView.Injector {

    void inject(LeaderboardFragment leaderboardFragment);
    LeaderboardFragment.Type type();
    LeaderboardFragment.Presenter presenter();
}
