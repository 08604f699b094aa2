/*
 * Creates AboutPresenter instances: get() builds a new presenter with a toolbar presenter taken
 * from the provider on each call, and newInstance does the same with a toolbar presenter passed in
 * directly.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AboutPresenter_Factory implements Factory<AboutPresenter> {

    private final Provider<ToolbarPresenter> toolbarPresenterProvider;

    public AboutPresenter_Factory(Provider<ToolbarPresenter> toolbarPresenterProvider) {
        this.toolbarPresenterProvider = toolbarPresenterProvider;
    }

    /**
     * Nothing is cached: each call returns a new presenter.
     */
    @Override public AboutPresenter get() {
        return new AboutPresenter(toolbarPresenterProvider.get());
    }

    public static AboutPresenter_Factory create(Provider<ToolbarPresenter> toolbarPresenterProvider) {
        return new AboutPresenter_Factory(toolbarPresenterProvider);
    }

    public static AboutPresenter newInstance(ToolbarPresenter toolbarPresenter) {
        return new AboutPresenter(toolbarPresenter);
    }

}
