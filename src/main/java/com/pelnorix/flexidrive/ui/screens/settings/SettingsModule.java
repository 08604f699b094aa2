/*
 * Supplies the settings screen's RxPermissions, built on the activity this module was created
 * with, kept once per SettingsScope and injected under the name "settings".
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    private final Activity activity;

    public SettingsModule(Activity activity) {
        this.activity = activity;
    }

    @SettingsScope
    @Provides
    @Named("settings")
    public RxPermissions permissions() {
        return new RxPermissions(activity);
    }
}
