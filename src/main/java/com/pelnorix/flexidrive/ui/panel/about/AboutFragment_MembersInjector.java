/*
 * Fills the injected fields of an AboutFragment: the toolbar presenter declared in PanelFragment
 * and the fragment's own presenter. On every injectMembers call, each value is read from its
 * provider.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;
import com.pelnorix.flexidrive.base.ToolbarPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {

    private final Provider<ToolbarPresenter> toolbarPresenterProvider;

    private final Provider<AboutPresenter> presenterProvider;

    public AboutFragment_MembersInjector(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<AboutPresenter> presenterProvider) {
        this.toolbarPresenterProvider = toolbarPresenterProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutFragment> create(Provider<ToolbarPresenter> toolbarPresenterProvider, Provider<AboutPresenter> presenterProvider) {
        return new AboutFragment_MembersInjector(toolbarPresenterProvider, presenterProvider);
    }

    /**
     * The base-class field is filled first, then the subclass field.
     */
    @Override public void injectMembers(AboutFragment instance) {
        PanelFragment_MembersInjector.injectToolbarPresenter(instance, toolbarPresenterProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The field has no access modifier, so this static helper has to sit in the same package;
     * DaggerAboutComponent calls it directly.
     */
    public static void injectPresenter(AboutFragment instance, AboutPresenter presenter) {
        instance.presenter = presenter;
    }

}
