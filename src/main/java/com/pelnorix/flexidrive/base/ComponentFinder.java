/*
 * A static lookup used from views: it takes the screen name from the context's PanelScreenService
 * and fetches the fragment's component by that tag.
 */
package com.pelnorix.flexidrive.base;

import android.content.Context;

import com.pelnorix.flexidrive.ui.panel.HasPanel;
import com.pelnorix.flexidrive.ui.panel.PanelScreenService;

/**
 * Finds the component of the panel fragment that a view is inflated for: the panel's context
 * names its screen, and the fragment is registered under that name.
 */
public final class ComponentFinder {

    private ComponentFinder() {
    }

    /**
     * The context must be a HasPanel that answers getSystemService for PanelScreenService.NAME,
     * and a HasComponent fragment must be registered under the screen name. Otherwise the cast
     * fails or the null fragment throws.
     */
    public static Object findFragmentComponent(Context context) {
        PanelScreenService service = (PanelScreenService) context.getSystemService(PanelScreenService.NAME);
        HasComponent<?> fragment = (HasComponent<?>) ((HasPanel) context).getSupportFragmentManager()
                .findFragmentByTag(service.getScreenName());
        return fragment.getComponent();
    }
}
