/*
 * Single-method hook a screen implements to respond to a back press.
 */
package com.pelnorix.flexidrive.ui.screens.main;

public interface ClickBackPressed {

    boolean onBackPressed();
}
