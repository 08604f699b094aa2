package com.pelnorix.flexidrive.ui.navigation;

/**
 * A marker interface for screens
 */
public interface Screen {
}
