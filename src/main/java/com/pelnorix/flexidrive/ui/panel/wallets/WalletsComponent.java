/*
 * Declares the wallets screen's injection graph, scoped by WalletsScope and built on AppComponent.
 */
package com.pelnorix.flexidrive.ui.panel.wallets;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@WalletsScope
@Component(dependencies = { AppComponent.class })
public interface WalletsComponent extends WalletsView.Injector {
    WalletsFragment.Presenter presenter();

    void inject(WalletsFragment fragment);
}
