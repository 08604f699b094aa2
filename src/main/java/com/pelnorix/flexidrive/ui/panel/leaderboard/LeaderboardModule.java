/*
 * Holds the leaderboard Type chosen when the module is built and exposes it as a LeaderboardScope
 * binding.
 */
package com.pelnorix.flexidrive.ui.panel.leaderboard;

import dagger.Provides;

@dagger.Module
public class LeaderboardModule {

    private final LeaderboardFragment.Type type;

    public LeaderboardModule(LeaderboardFragment.Type type) {
        this.type = type;
    }

    @Provides
    @LeaderboardScope
    public LeaderboardFragment.Type provideType() {
        return type;
    }

}
