/*
 * Binds the profile screen's views to SettingsActivity.Presenter. Clicks on the photo, logout,
 * save-name and change-password controls go to the presenter. The presenter calls back to fill the
 * fields, show a picked photo, flag a name error and show or hide progress. The presenter is
 * injected from the hosting context's component in the constructor, before any child view is
 * looked up, so the listeners set in onFinishInflate always have it.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.ui.customviews.RoundImageView;
import com.pelnorix.flexidrive.ui.misc.BetterViewAnimator;
import com.pelnorix.flexidrive.ui.models.ProfileModel;
import com.pelnorix.flexidrive.ui.screens.login.LoginActivity;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.pelnorix.v2.sdk.TrackingApi;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import javax.inject.Inject;

/**
 * The settings screen's profile form (the activity's twin of the settings panel): name, e-mail
 * and photo, logout and password change.
 */
public class SettingsView extends BetterViewAnimator implements BaseView {

    @Inject
    SettingsActivity.Presenter presenter;

    private EditText nameView;
    private EditText emailView;
    private ImageView imageView;
    private View progressView;
    private TextInputLayout nameViewTill;

    public interface Injector {
        void inject(SettingsView view);
    }

    /**
     * The context must be a HasComponent whose component implements Injector, or the casts in this
     * constructor throw ClassCastException.
     */
    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((Injector) ((HasComponent<?>) context).getComponent()).inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.setting_view_name);
        emailView = findViewById(R.id.setting_view_email);
        imageView = findViewById(R.id.setting_view_avatar);
        progressView = findViewById(R.id.chat_view_progress);
        nameViewTill = findViewById(R.id.setting_view_name_till);
        imageView.setOnClickListener(v -> presenter.openCamera());
        findViewById(R.id.setting_view_logout).setOnClickListener(v -> presenter.loqout());
        // The name goes to the presenter untrimmed, exactly as typed.
        findViewById(R.id.setting_view_save_nick).setOnClickListener(v -> presenter.updateProfileName(nameView.getText().toString()));
        findViewById(R.id.setting_view_change_pass).setOnClickListener(v -> presenter.changePassword());
        // Touching the ll container hides the keyboard; returning false leaves the touch
        // unconsumed, so other handling still sees it.
        findViewById(R.id.ll).setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
    }

    /**
     * The context must be an Activity. Tracking is switched off and its device id cleared before
     * the login screen opens, and finishing this activity keeps back navigation from returning to
     * settings.
     */
    public void openLoginScreen() {
        Activity activity = (Activity) getContext();
        TrackingApi.getInstance().clearDeviceID();
        TrackingApi.getInstance().setEnableSdk(false);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public void openCamera() {
        PhotoUtils.openGallery((Activity) getContext());
    }

    public void bindProfile(ProfileModel profile) {
        nameView.setText(profile.getName());
        emailView.setText(profile.getEmail());
        // With a null or empty photo url the current image is left as it is.
        if (!TextUtils.isEmpty(profile.getPhotoUrl())) {
            // A width of 0 in resize keeps the aspect ratio for the given height, and
            // onlyScaleDown leaves smaller images unenlarged.
            Picasso.with(getContext()).load(profile.getPhotoUrl())
                    .resize(0, (int) getResources().getDimension(R.dimen.setting_image))
                    .onlyScaleDown()
                    .transform(new RoundImageView(getResources()))
                    .into(imageView);
        }
    }

    public void updatePhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Same sizing as bindProfile; skipping the memory cache for both lookup and storage makes
        // a new photo saved under an earlier path show its new contents.
        Picasso.with(getContext()).load(new File(path))
                .resize(0, (int) getResources().getDimension(R.dimen.setting_image))
                .onlyScaleDown()
                .transform(new RoundImageView(getResources()))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    public void showNameFieldError(boolean fieldError) {
        // A null error clears the message shown under the name field.
        nameViewTill.setError(fieldError ? getContext().getString(R.string.setting_view_name_error) : null);
    }

    @Override
    public void showLoading() {
        // Loading also hides the keyboard, so the progress view never appears with the keyboard
        // still open.
        hideKeyboard();
        progressView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        progressView.setVisibility(GONE);
    }

    private void hideKeyboard() {
        imageView.clearFocus();
        // Any view attached to the window gives a usable token; imageView is the one used here.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(imageView.getWindowToken(), 0);
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showError(int messageRes) {
    }
}
