/*
 * Injects an event Bus and an ActivityScreenSwitcher into a SummaryStatView by assigning its
 * fields directly. The instance holds one provider for each value. injectMembers asks each
 * provider for a value when it is called and passes it to the static inject methods, bus first.
 * Those static methods can also be called on their own with values already in hand.
 */
package com.pelnorix.flexidrive.ui.panel.dashboard.views.pager;

import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryStatView_MembersInjector implements MembersInjector<SummaryStatView> {
    private final Provider<Bus> busProvider;

    private final Provider<ActivityScreenSwitcher> screenSwitcherProvider;

    public SummaryStatView_MembersInjector(Provider<Bus> busProvider, Provider<ActivityScreenSwitcher> screenSwitcherProvider) {
        this.busProvider = busProvider;
        this.screenSwitcherProvider = screenSwitcherProvider;
    }

    public static MembersInjector<SummaryStatView> create(Provider<Bus> busProvider, Provider<ActivityScreenSwitcher> screenSwitcherProvider) {
        return new SummaryStatView_MembersInjector(busProvider, screenSwitcherProvider);
    }

    @Override
    public void injectMembers(SummaryStatView instance) {
        // Values are fetched from the providers on each injectMembers call, not when the injector
        // is built.
        injectBus(instance, busProvider.get());
        injectScreenSwitcher(instance, screenSwitcherProvider.get());
    }

    public static void injectBus(SummaryStatView instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectScreenSwitcher(SummaryStatView instance, ActivityScreenSwitcher screenSwitcher) {
        instance.screenSwitcher = screenSwitcher;
    }
}
