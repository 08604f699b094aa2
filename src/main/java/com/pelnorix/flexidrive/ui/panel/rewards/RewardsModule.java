/*
 * Dagger module that offers the FragmentManager given at construction as the rewards-scoped
 * binding; RawardsFragment passes in its child fragment manager.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import androidx.fragment.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class RewardsModule {

    public final FragmentManager fm;

    public RewardsModule(FragmentManager fm){
        this.fm = fm;
    }

    @Provides
    @RewardsScope
    public FragmentManager provideFragmentManager() {
        return fm;
    }

}
