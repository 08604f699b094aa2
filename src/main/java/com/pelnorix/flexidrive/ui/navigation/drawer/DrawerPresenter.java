/*
 * Drives the navigation drawer through the View attached via ActivityConnector. Each method
 * fetches the attached view and forwards the call unchanged. With no view attached, the call is
 * dropped and isOpen reports false. A passed animation or settings listener is then never
 * registered or invoked.
 */
package com.pelnorix.flexidrive.ui.navigation.drawer;

import com.pelnorix.flexidrive.base.ActivityConnector;

public class DrawerPresenter extends ActivityConnector<DrawerPresenter.View> {

    public void open() {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.open();
    }

    public void close() {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.close();
    }

    /**
     * The action runs only if a view is attached at this moment; otherwise finishAnimation is
     * never called, so callers must not rely on it to continue a flow.
     */
    public void open(final DrawerViewLayout.DrawerViewLayoutAnimationListener action) {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.open(action);
    }

    public void close(final DrawerViewLayout.DrawerViewLayoutAnimationListener action) {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.close(action);
    }

    /**
     * The presenter keeps no copy of the listener; it lives only on the view attached at the time
     * of this call.
     */
    public void attachSettingListener(final DrawerViewLayout.DrawerViewClickSettingListener listener) {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.setListener(listener);
    }

    public boolean isOpen() {
        final View v = getAttachedObject();
        if (v == null) {
            return false;
        }
        return v.isOpen();
    }

    public void selectMenu(DrawerMenuScreen item) {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.selectMenu(item);
    }

    public void bind(String userName, String imagePath) {
        final View v = getAttachedObject();
        if (v == null) {
            return;
        }
        v.bind(userName, imagePath);
    }

    /**
     * Contract the drawer layout fulfils; DrawerViewLayout is the implementation shown.
     */
    public interface View {

        void selectMenu(DrawerMenuScreen item);

        boolean isOpen();

        void open();

        void close();

        void open(DrawerViewLayout.DrawerViewLayoutAnimationListener listener);

        void close(DrawerViewLayout.DrawerViewLayoutAnimationListener listener);

        void setListener(DrawerViewLayout.DrawerViewClickSettingListener listener);

        void bind(String userName, String imagePath);
    }
}
