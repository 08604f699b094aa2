/*
 * Declares the URL screen's component, which depends on AppComponent, uses UrlModule, and exposes
 * injection and the scoped presenter.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@UrlScope
@Component(
    dependencies = AppComponent.class,
    modules = UrlModule.class
)
public interface UrlComponent extends UrlView.Injector {

    void inject(UrlActivity view);

    UrlPresenter presenter();
}
