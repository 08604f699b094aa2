package com.pelnorix.flexidrive.ui.navigation.activity;

/**
 * Activity screen that is opened for a result identified by its request code
 */
public abstract class ActivityResultScreen extends ActivityScreen {

    /**
     * Request code passed to startActivityForResult and returned with the result, so it must be
     * unique among screens opened from the same activity.
     */
    protected abstract int requestCode();
}
