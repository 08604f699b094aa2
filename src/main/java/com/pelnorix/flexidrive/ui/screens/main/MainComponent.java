/*
 * Dagger component for the main screen, scoped to MainScope and built from AppComponent and
 * MainModule; DaggerMainComponent implements it.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@MainScope
@Component(
        dependencies = AppComponent.class,
        modules = {MainModule.class}
)
public interface MainComponent extends MainView.Injector {

	void inject(MainActivity activity);

	MainActivity.Presenter presenter();
}
