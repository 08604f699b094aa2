/*
 * Starts Android activities for screen objects through whichever activity is currently attached
 * via ActivityConnector, and can also finish that activity, return a result from it, back out of
 * it or open a link. Each method first fetches the attached activity and does nothing when it is
 * null. The exception is openWithResult, which parks a result screen in activityResultScreen until
 * onAttached runs and replays it. open and openWithResult take both the intent and the launch
 * options from the screen itself.
 */
package com.pelnorix.flexidrive.ui.navigation.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.pelnorix.flexidrive.base.ActivityConnector;
import com.pelnorix.flexidrive.ui.navigation.Screen;
import com.pelnorix.flexidrive.ui.navigation.ScreenSwitcher;

import java.security.InvalidParameterException;

public class ActivityScreenSwitcher extends ActivityConnector<Activity> implements ScreenSwitcher {

    /**
     * Holds only one pending screen: a later detached openWithResult call replaces it, and a
     * detached call with a non-result screen clears it to null.
     */
    private ActivityResultScreen activityResultScreen;

    @Override
    protected void onAttached() {
        // The field is cleared after the call, so a parked screen is started at most once.
        if(activityResultScreen != null){
            openWithResult(activityResultScreen);
            activityResultScreen = null;
        }
    }

    @Override
    public void open(Screen screen) {
        Activity activity = getAttachedObject();
        if (activity == null) {
            return;
        }
        // Any other Screen type is rejected with an exception rather than silently ignored.
        if (screen instanceof ActivityScreen) {
            ActivityScreen activityScreen = (ActivityScreen) screen;
            ActivityCompat.startActivity(activity, activityScreen.intent(activity), activityScreen.activityOptions(activity));
        } else {
            throw new InvalidParameterException("Only ActivityScreen objects allowed");
        }
    }

    public void openWithResult(Screen screen) {
        Activity activity = getAttachedObject();
        if (activity == null) {
            activityResultScreen = screen instanceof ActivityResultScreen ? (ActivityResultScreen)screen : null;
            return;
        }
        if (screen instanceof ActivityResultScreen) {
            ActivityResultScreen resultActivityScreen = (ActivityResultScreen) screen;
            // The screen's request code comes back in the caller's onActivityResult, letting the
            // caller tell this launch apart from others.
            ActivityCompat.startActivityForResult(activity, resultActivityScreen.intent(activity),
                    resultActivityScreen.requestCode(), resultActivityScreen.activityOptions(activity));
        } else {
            throw new InvalidParameterException("Only ActivityScreen objects allowed");
        }
    }


    public void setResult(int resultCode, Intent data) {
        Activity activity = getAttachedObject();
        if (activity == null) {
            return;
        }
        // The result is set before finish so it is delivered to the activity that started this one
        // for a result.
        activity.setResult(resultCode, data);
        activity.finish();
    }

    @Override
    public boolean goBack() {
        Activity activity = getAttachedObject();
        if (activity != null) {
            // Returns true only when an activity took the back press; false means nothing was
            // attached to handle it.
            activity.onBackPressed();
            return true;
        }

        return false;
    }

    public void finish() {
        Activity activity = getAttachedObject();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    public void openLink(String link){
        Activity activity = getAttachedObject();
        if (activity == null) {
            return;
        }

        // An implicit ACTION_VIEW intent lets the system pick the app that handles the link's
        // scheme, such as a browser for an http link.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(link));
        activity.startActivity(browserIntent);
    }

}
