/*
 * Shows long toasts on the currently attached Activity, from either a text or a string resource
 * id. If no activity is attached, the message is silently dropped.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.app.Activity;
import android.widget.Toast;

import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.base.ActivityConnector;

@ApplicationScope
public class ToastPresenter  extends ActivityConnector<Activity> {
    public void show(String message) {
        Activity toastActivity = getAttachedObject();
        if (toastActivity == null) return;

        Toast.makeText(toastActivity, message, Toast.LENGTH_LONG).show();
    }

    public void show(int messageId) {
        Activity toastActivity = getAttachedObject();
        if (toastActivity == null) return;

        Toast.makeText(toastActivity, messageId, Toast.LENGTH_LONG).show();
    }
}
