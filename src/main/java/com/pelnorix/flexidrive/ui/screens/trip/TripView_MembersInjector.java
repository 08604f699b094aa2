/*
 * Sets TripView's injected fields from providers: injectMembers fetches a Window and then a
 * presenter and assigns them through the static helpers, which write the package-private fields
 * directly. Each call asks its providers again, so whether the same objects come back depends on
 * how those providers were bound.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.view.Window;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripView_MembersInjector implements MembersInjector<TripView> {
  private final Provider<Window> windowProvider;

  private final Provider<TripActivity.Presenter> presenterProvider;

  public TripView_MembersInjector(
      Provider<Window> windowProvider, Provider<TripActivity.Presenter> presenterProvider) {  
    this.windowProvider = windowProvider;  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripView> create(
      Provider<Window> windowProvider, Provider<TripActivity.Presenter> presenterProvider) {    return new TripView_MembersInjector(windowProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TripView instance) {    
	  injectWindow(instance, windowProvider.get());    
	  injectPresenter(instance, presenterProvider.get());  
  }

  public static void injectWindow(TripView instance, Window window) {    instance.window = window;
  }

  public static void injectPresenter(TripView instance, TripActivity.Presenter presenter) {    instance.presenter = presenter;
  }
}
