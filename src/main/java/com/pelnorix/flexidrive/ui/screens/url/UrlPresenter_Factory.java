/*
 * Builds UrlPresenter instances from a ToolbarPresenter provider and a URL provider. Each get
 * creates a new presenter and pulls both values again, so sharing comes only from a wrapper such
 * as DaggerUrlComponent's DoubleCheck.
 */
package com.pelnorix.flexidrive.ui.screens.url;

import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlPresenter_Factory implements Factory<UrlPresenter> {
  private final Provider<ToolbarPresenter> toolbarPresenterProvider;
  private final Provider<String> urlProvider;

  public UrlPresenter_Factory(
      Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<String> urlProvider) {
    this.toolbarPresenterProvider = toolbarPresenterProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public UrlPresenter get() {
    return new UrlPresenter(toolbarPresenterProvider.get(), urlProvider.get());
  }

  public static UrlPresenter_Factory create(
      Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<String> urlProvider) {
    return new UrlPresenter_Factory(toolbarPresenterProvider, urlProvider);
  }

  /** Proxies {@link UrlPresenter#UrlPresenter(ToolbarPresenter, String)}. */
  public static UrlPresenter newInstance(ToolbarPresenter toolbarPresenter, String link) {
    // Uses no providers, so the caller passes the ToolbarPresenter and link itself, and no null
    // check is applied here.
    return new UrlPresenter(toolbarPresenter, link);
  }
}
