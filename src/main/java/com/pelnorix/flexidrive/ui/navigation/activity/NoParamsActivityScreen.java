package com.pelnorix.flexidrive.ui.navigation.activity;

import android.content.Intent;

/**
 * Activity screen that puts no extra data into its intent
 */
public abstract class NoParamsActivityScreen extends ActivityScreen {

    /**
     * Final so subclasses cannot add extras.
     */
    @Override
    protected final void configureIntent(Intent intent) {
    }
}
