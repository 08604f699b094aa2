/*
 * Shows Material dialogs on the Activity currently attached through ActivityConnector: a
 * single-choice list of origins, a question with yes and no buttons, and an error message given as
 * text or as a string resource. Every method first fetches the attached activity. If none is
 * attached, it logs and returns without showing anything, so calls made then are dropped, not
 * queued. Answers reach the caller through SingleChoiceCallback or QuestionCallback.
 */
package com.pelnorix.flexidrive.ui.misc;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelnorix.flexidrive.ApplicationScope;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.ActivityConnector;
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary;

import java.util.Arrays;

import timber.log.Timber;

@ApplicationScope
public class DialogPresenter extends ActivityConnector<Activity> {

    public void showSingleChoiceList(TrackOriginDictionary[] items, @NonNull SingleChoiceCallback callback) {

        Activity currentDialog = getAttachedObject();
        if (currentDialog == null) {
            Timber.d("DialogPresenter [showSingleCHoiceList] currentDialog is null");
            return;
        }

        new MaterialDialog.Builder(currentDialog)
                .title(R.string.trip_details_change_origin_title)
                .items(Arrays.asList(items))
                .itemsCallbackSingleChoice(0, (dialog, view, which, text) -> {
                    // The caller gets the chosen row's label text, not its index.
                    callback.clickSingleChoice(text.toString());
                    return true;
                })
                .show();
    }

    public void showQuestionDialog(@NonNull QuestionCallback callback) {

        Activity currentDialog = getAttachedObject();
        if (currentDialog == null) {
            Timber.d("DialogPresenter [showSingleCHoiceList] currentDialog is null");
            return;
        }

        // Only the negative button has a handler, so pressing the positive button does not call
        // back at all.
        new MaterialDialog.Builder(currentDialog)
                .content(R.string.trip_details_change_origin_title)
                .positiveText(R.string.trip_details_change_origin_positive_button_text)
                .negativeText(R.string.trip_details_change_origin_negative_button_text)
                .onNegative((dialog, which) -> callback.no())
                .buttonsGravity(GravityEnum.CENTER)
                .show();
    }


    public void showError(String error) {
        Activity currentDialog = getAttachedObject();
        if (currentDialog == null) {
            Timber.d("DialogPresenter [showSingleCHoiceList] currentDialog is null");
            return;
        }

        new MaterialDialog.Builder(currentDialog)
                .title(R.string.app_name)
                .content(error)
                .positiveText(android.R.string.ok)
                .buttonsGravity(GravityEnum.START)
                .show();
    }

    /**
     * Builds the same dialog as the String overload, but the content is looked up from a string
     * resource id.
     */
    public void showError(int error) {
        Activity currentDialog = getAttachedObject();
        if (currentDialog == null) {
            Timber.d("DialogPresenter [showSingleCHoiceList] currentDialog is null");
            return;
        }

        new MaterialDialog.Builder(currentDialog)
                .title(R.string.app_name)
                .content(error)
                .positiveText(android.R.string.ok)
                .buttonsGravity(GravityEnum.START)
                .show();
    }

    public interface SingleChoiceCallback {
        void clickSingleChoice(String newOrigin);
    }

    public interface QuestionCallback {
        void no();
    }
}
