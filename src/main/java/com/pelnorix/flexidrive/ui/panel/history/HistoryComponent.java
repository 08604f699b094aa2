/*
 * Declares the Dagger graph for the history screen, scoped by HistoryScope and fed by
 * AppComponent, injecting fragment and view.
 */
package com.pelnorix.flexidrive.ui.panel.history;

import com.pelnorix.flexidrive.AppComponent;

import dagger.Component;

@HistoryScope
@Component(dependencies = {
        AppComponent.class
})
public interface HistoryComponent extends HistoryView.Injector {
    void inject(HistoryFragment fragment);

    HistoryFragment.Presenter presenter();
}
