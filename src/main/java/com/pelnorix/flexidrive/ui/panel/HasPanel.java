package com.pelnorix.flexidrive.ui.panel;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

/**
 * Общий доступ к содержимому главного окна, которое можно заполнять панелями с помощью
 * {@link PanelScreenSwitcher}.
 */
public interface HasPanel {

    /**
     * Returns the fragment manager that panel fragments are added to and popped from.
     */
    FragmentManager getSupportFragmentManager();

    int getFragmentContainerId();

    PanelsContainer getPanelsContainer();

    void setPanelTitle(String title);

    /**
     * A value of PanelScreen.NO_TITLE_RES means the panel has no resource title.
     */
    void setPanelTitle(@StringRes int titleRes);
}
