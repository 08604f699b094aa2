/*
 * Forwards show and hide requests to the HasSmoke object attached through ActivityConnector, and
 * does nothing when none is attached.
 */
package com.pelnorix.flexidrive.ui.misc;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.base.ActivityConnector;

@ApplicationScope
public class SmokePresenter extends ActivityConnector<SmokePresenter.HasSmoke> {
    public interface HasSmoke {
        void showSmoke();
        void hideSmoke();
    }

    public void show() {
        HasSmoke smoke = getAttachedObject();
        if (smoke == null) return;

        smoke.showSmoke();
    }

    public void hide() {
        HasSmoke smoke = getAttachedObject();
        if (smoke == null) return;

        smoke.hideSmoke();
    }
}
