/*
 * Dagger component for one trip screen: it depends on AppComponent for shared objects, exposes the
 * trip id, window, dialog presenter and presenter, and injects TripActivity.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.Window;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;

import dagger.Component;

@TripScope
@Component(dependencies = AppComponent.class, modules = TripModule.class)
public interface TripComponent extends TripView.Injector{
    @TripIdQualifier String tripId();
    Window window();
    DialogPresenter dialogPresenter();
    void inject(TripActivity activity);
    TripActivity.Presenter presenter();
}
