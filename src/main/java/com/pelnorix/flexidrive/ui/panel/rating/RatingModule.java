/*
 * Dagger module that holds a FragmentManager passed in by its creator and offers it as the
 * rating-scoped FragmentManager binding.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import androidx.fragment.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class RatingModule {

    public final FragmentManager fm;

    public RatingModule(FragmentManager fm){
        this.fm = fm;
    }

    @Provides @RatingScope
    public FragmentManager provideFragmentManager() {
        return fm;
    }
}
