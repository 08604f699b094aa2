package com.pelnorix.flexidrive.ui.panel;

/**
 * Callback на присоединение панели к контейнеру и на её отсоединение от него.
 */
public interface PanelScreenTransaction {

    /**
     * Called when the panel is attached to its container.
     */
    void onAttachToContainer();

    void onDetachFromContainer();
}
