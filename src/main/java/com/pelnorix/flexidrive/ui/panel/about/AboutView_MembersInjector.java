/*
 * Sets the presenter field of an AboutView from its provider. The static injectPresenter lets the
 * component write the field without holding a provider.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AboutView_MembersInjector implements MembersInjector<AboutView> {

    private final Provider<AboutPresenter> presenterProvider;

    public AboutView_MembersInjector(Provider<AboutPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutView> create(Provider<AboutPresenter> presenterProvider) {
        return new AboutView_MembersInjector(presenterProvider);
    }

    @Override public void injectMembers(AboutView instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AboutView instance, AboutPresenter presenter) {
        // Writes the field directly, so the field must be visible from this package.
        instance.presenter = presenter;
    }

}
