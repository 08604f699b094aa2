/*
 * Injection component for the about panel, built on AppComponent; it injects AboutFragment and
 * AboutView and provides AboutPresenter.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@AboutScope
@Component(dependencies = {AppComponent.class}, modules = {AboutModule.class})
public interface AboutComponent extends AboutView.Injector {

    void inject(AboutFragment fragment);

    AboutPresenter presenter();
}
