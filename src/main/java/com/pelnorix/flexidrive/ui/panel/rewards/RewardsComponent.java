/*
 * Dagger component for the rewards panel, in RewardsScope, built from RewardsModule and
 * AppComponent; it injects RewardsView and RawardsFragment and exposes the scoped FragmentManager
 * and Presenter.
 */
package com.pelnorix.flexidrive.ui.panel.rewards;

import androidx.fragment.app.FragmentManager;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@Component(
        modules = RewardsModule.class,
        dependencies = AppComponent.class
)
@RewardsScope
public interface RewardsComponent extends RewardsView.Injector {

    void inject(RawardsFragment fragment);

    FragmentManager fragmentManager();

    RawardsFragment.Presenter presenter();
}
