/*
 * Rating-screen component scoped by RatingScope: takes shared objects from AppComponent, adds
 * RatingModule, and injects RatingFragment and, via RatingView.Injector, RatingView.
 */
package com.pelnorix.flexidrive.ui.panel.rating;

import androidx.fragment.app.FragmentManager;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@RatingScope
@Component(
        dependencies = AppComponent.class,
        modules = {
                RatingModule.class
        }
)
public interface RatingComponent extends RatingView.Injector {
    void inject(RatingFragment fragment);

    FragmentManager fragmentManager();
    RatingFragment.Presenter presenter();
}
