/*
 * The contract every screen view implements; showError takes either a ready message or a string
 * resource id.
 */
package com.pelnorix.flexidrive.base;

import androidx.annotation.StringRes;

/**
 * The states every screen's view can show.
 */
public interface BaseView {
    void showLoading();

    void showContent();

    void showEmpty();

    void showError(String message);

    void showError(@StringRes int messageRes);
}
