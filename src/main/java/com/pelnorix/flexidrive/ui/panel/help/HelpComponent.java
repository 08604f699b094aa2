/*
 * Help-screen component under HelpScope, built on AppComponent, that injects the view and fragment
 * and exposes their presenter.
 */
package com.pelnorix.flexidrive.ui.panel.help;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@HelpScope
@Component(dependencies = AppComponent.class)
public interface HelpComponent extends HelpView.Injector {
    void inject(HelpFragment fragment);
    HelpFragment.Presenter presenter();
}
