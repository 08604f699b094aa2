/*
 * Declares the dashboard component built on AppComponent's bindings: it injects the dashboard
 * views and fragment and exposes their presenter, and DashScope ties cached bindings to one
 * component instance.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.DashView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.InternalProgressView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.OverallView;
import com.pelnorix.flexidrive.ui.panel.dashboard.views.pager.SummaryStatView;

import dagger.Component;

@DashScope
@Component(dependencies = AppComponent.class)
public interface DashComponent extends DashView.Injector, OverallView.Injector, SummaryStatView.Injector, InternalProgressView.Injector {

    void inject(DashFragment dashFragment);
    DashFragment.Presenter presenter();
}
