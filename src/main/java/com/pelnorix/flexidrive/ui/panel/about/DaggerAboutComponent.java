/*
 * Implements the about component on an AppComponent that the builder requires. Every inject call
 * and every presenter() call creates a new AboutPresenter with the app component's toolbar
 * presenter. As a result, the fragment and the view each get their own presenter instance, not a
 * shared one.
 */
package com.pelnorix.flexidrive.ui.panel.about;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.base.PanelFragment_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("WeakerAccess")
public final class DaggerAboutComponent implements AboutComponent {

    private final AppComponent appComponent;

    private DaggerAboutComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override public void inject(AboutView view) {
        injectAboutView(view);
    }

    @Override public void inject(AboutFragment fragment) {
        injectAboutFragment(fragment);
    }

    @Override public AboutPresenter presenter() {
        // A null toolbar presenter from the app component throws here instead of being injected.
        return new AboutPresenter(Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
    }

    private AboutView injectAboutView(AboutView aboutView) {
        AboutView_MembersInjector.injectPresenter(aboutView, presenter());
        return aboutView;
    }

    private AboutFragment injectAboutFragment(AboutFragment aboutFragment) {
        PanelFragment_MembersInjector.injectToolbarPresenter(aboutFragment, Preconditions.checkNotNull(appComponent.toolbarPresenter(), "Cannot return null from a non-@Nullable component method"));
        AboutFragment_MembersInjector.injectPresenter(aboutFragment, presenter());
        return aboutFragment;
    }

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module holds no state, so it is only null-checked and not stored.
         */
        @Deprecated public Builder aboutModule(AboutModule aboutModule) {
            Preconditions.checkNotNull(aboutModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public AboutComponent build() {
            // build fails if appComponent was never set.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAboutComponent(appComponent);
        }
    }

}
