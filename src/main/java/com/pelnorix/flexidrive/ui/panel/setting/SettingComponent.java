/*
 * Declares the scoped settings component, which depends on AppComponent and injects
 * SettingFragment and SettingView.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@SettingScope
@Component(dependencies = AppComponent.class)
public interface SettingComponent {
    void inject(SettingFragment fragment);
    void inject(SettingView view);
}
