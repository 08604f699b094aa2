/*
 * Supplies the app-wide UI objects. Each @Provides method builds one presenter, switcher or bus
 * with a no-argument constructor. ApplicationScope makes a component carrying that scope keep the
 * first result, so every injection point in that component shares one instance. Two methods bind
 * the requested type to a different concrete class: PanelScreenSwitcher to
 * StockBackstackPanelScreenSwitcher, and Bus to MainThreadBus.
 */
package com.pelnorix.flexidrive.ui;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.base.TabPresenter;
import com.pelnorix.flexidrive.base.ToolbarPresenter;
import com.pelnorix.flexidrive.bus.MainThreadBus;
import com.pelnorix.flexidrive.ui.misc.DialogPresenter;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.StockBackstackPanelScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

@Module
public class UiModule {

    @ApplicationScope
    @Provides
    ActivityScreenSwitcher provideScreenSwitcher() {
        return new ActivityScreenSwitcher();
    }

    @ApplicationScope
    @Provides
    ToolbarPresenter provideToolbarPresenter() {
        return new ToolbarPresenter();
    }

    @ApplicationScope
    @Provides
    TabPresenter providePresenter() {
        return new TabPresenter();
    }

    @ApplicationScope
    @Provides
    DialogPresenter provideDialogPresenter() {
        return new DialogPresenter();
    }

    @ApplicationScope
    @Provides
    DrawerPresenter provideDrawerPresenter() {
        return new DrawerPresenter();
    }

    @ApplicationScope
    @Provides
    PanelScreenSwitcher providePanelScreenSwitcher() {
        // Every request for PanelScreenSwitcher receives this StockBackstackPanelScreenSwitcher,
        // so changing the class here changes it for the whole component.
        return new StockBackstackPanelScreenSwitcher();
    }

    @ApplicationScope
    @Provides
    ToastPresenter provideToastPresenter() {
        return new ToastPresenter();
    }

    @ApplicationScope
    @Provides
    SmokePresenter provideSmokePresenter() {
        return new SmokePresenter();
    }

    @ApplicationScope
    @Provides
    Bus provideBus() {
        // The Bus binding resolves to MainThreadBus rather than a plain Otto Bus.
        return new MainThreadBus();
    }
}
