/*
 * Contract for opening a screen of type S and stepping back from the current one.
 */
package com.pelnorix.flexidrive.ui.navigation;

public interface ScreenSwitcher<S extends Screen> {
    void open(S screen);

    boolean goBack();
}
