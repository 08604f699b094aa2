/*
 * Accessor methods for nine shared UI objects: presenters, two screen switchers and an Otto Bus. A
 * component that implements this interface exposes them by type. UiModule has an ApplicationScope
 * @Provides method for each of these return types.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.squareup.otto.Bus;

public interface UiDependencies {
    TabPresenter tabPresenter();
    ToolbarPresenter toolbarPresenter();
    DialogPresenter dialogPresenter();
    DrawerPresenter drawerPresenter();
    PanelScreenSwitcher panelScreenSwitcher();
    ToastPresenter toastPresenter();
    SmokePresenter smokePresenter();
    ActivityScreenSwitcher activityScreenSwitcher();
    Bus bus();
}
