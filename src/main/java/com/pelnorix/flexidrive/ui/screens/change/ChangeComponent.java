/*
 * Dagger component under ChangeScope, built on AppComponent and ChangeModule; it injects
 * ChangeActivity and ChangeView and exposes the shared Presenter.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@ChangeScope
@Component(dependencies = AppComponent.class, modules = ChangeModule.class)
public interface ChangeComponent extends ChangeView.Injector {

    void inject(ChangeActivity activity);

    ChangeActivity.Presenter presenter();
}
