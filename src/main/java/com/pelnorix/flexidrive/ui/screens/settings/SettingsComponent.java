/*
 * Declares the settings scope's graph: it depends on the app component, adds SettingsModule, and
 * exposes the scoped presenter and the settings-named permissions helper.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import com.pelnorix.flexidrive.AppComponent;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Named;

import dagger.Component;

@SettingsScope
@Component(dependencies = AppComponent.class, modules = SettingsModule.class)
public interface SettingsComponent extends SettingsView.Injector {

    void inject(SettingsActivity activity);

    SettingsActivity.Presenter presenter();

    @Named("settings")
    RxPermissions rxPermissions();
}
