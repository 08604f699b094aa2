/*
 * Builds an explicit intent for the subclass's activity and lets the subclass add its extras.
 */
package com.pelnorix.flexidrive.ui.navigation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnorix.flexidrive.ui.navigation.Screen;

/**
 * A screen that is an activity: its class, and the extras it is started with.
 */
public abstract class ActivityScreen implements Screen {

    /**
     * Makes a new intent on each call. configureIntent runs after the target class is set, so it
     * should only add extras or flags.
     */
    public Intent intent(Context context) {
        Intent intent = new Intent(context, activityClass());
        configureIntent(intent);
        return intent;
    }

    /** No transition options by default. */
    public Bundle activityOptions(Activity activity) {
        return null;
    }

    protected abstract void configureIntent(Intent intent);

    protected abstract Class<? extends Activity> activityClass();
}
