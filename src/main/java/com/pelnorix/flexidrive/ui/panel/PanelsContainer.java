/*
 * Stack of panel screens that the switcher keeps in step with fragment back-stack entries.
 */
package com.pelnorix.flexidrive.ui.panel;

/**
 * Хранилище стека панелек.
 */
public interface PanelsContainer {

    void push(PanelScreen screen);

    PanelScreen pop();

    PanelScreen peek();

    int size();

    void clear();
}
