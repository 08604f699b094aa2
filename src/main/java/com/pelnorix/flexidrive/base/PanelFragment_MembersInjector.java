/*
 * Dagger members injector for PanelFragment, generic over the fragment's view type so one injector
 * shape serves every PanelFragment<V>; it fetches a ToolbarPresenter from its provider and writes
 * it into the package-private field.
 */
package com.pelnorix.flexidrive.base;

import android.view.View;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelFragment_MembersInjector<V extends View> implements MembersInjector<PanelFragment<V>> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;

  public PanelFragment_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
  }

  public static <V extends View> MembersInjector<PanelFragment<V>> create(Provider<ToolbarPresenter> toolbarPresenterProvider) {
    return new PanelFragment_MembersInjector<V>(toolbarPresenterProvider);
  }

  @Override
  public void injectMembers(PanelFragment<V> instance) {
    // get() is called once per injection.
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
  }

  public static <V extends View> void injectToolbarPresenter(PanelFragment<V> instance,
      ToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }
}
