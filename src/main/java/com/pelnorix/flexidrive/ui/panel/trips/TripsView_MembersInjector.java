/*
 * Dagger members injector for TripsView. Each injectMembers call takes a presenter from the
 * provider and writes it into the view's package-private presenter field, which this class can
 * reach because it sits in the same package.
 */
package com.pelnorix.flexidrive.ui.panel.trips;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripsView_MembersInjector implements MembersInjector<TripsView> {
  private final Provider<TripsFragment.Presenter> presenterProvider;

  public TripsView_MembersInjector(Provider<TripsFragment.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripsView> create(
      Provider<TripsFragment.Presenter> presenterProvider) {
    return new TripsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripsView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TripsView instance, TripsFragment.Presenter presenter) {
    instance.presenter = presenter;
  }
}
