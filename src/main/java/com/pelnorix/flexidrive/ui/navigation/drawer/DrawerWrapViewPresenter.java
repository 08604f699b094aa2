/*
 * Application-scoped presenter whose bindTo asks the attached view to bind itself, and which does
 * nothing when no view is attached.
 */
package com.pelnorix.flexidrive.ui.navigation.drawer;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.base.ActivityConnector;

import javax.inject.Inject;

@ApplicationScope
public class DrawerWrapViewPresenter extends ActivityConnector<DrawerWrapViewPresenter.View> {

    /**
     * Empty constructor marked for injection so the dependency graph can build the presenter.
     */
    @Inject
    public DrawerWrapViewPresenter() {
    }

    public void bindTo() {
        final View v = getAttachedObject();
        if (v != null) {
            v.bindTo();
        }
    }

    public interface View {

        void bindTo();
    }

}
