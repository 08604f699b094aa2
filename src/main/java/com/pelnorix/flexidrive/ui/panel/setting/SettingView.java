/*
 * Shows the user's name, email and round avatar, passes button presses to the injected
 * SettingPresenter, and carries out the presenter's commands through SettingViewMvp. The
 * constructor gets the setting component from the context and injects the presenter.
 * onFinishInflate then binds the child views, so nothing may use those fields before inflation
 * finishes. setRootFragment has to be called before logout navigation or a camera click, because
 * both use the fragment without a null check. The loading, content, error and empty callbacks from
 * BaseView are left empty, except that showLoading shows the progress view.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.ComponentFinder;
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

public class SettingView extends BetterViewAnimator implements SettingViewMvp {

    EditText nameView;
    EditText emailView;
    ImageView imageView;
    View progressView;
    TextInputLayout nameViewTill;

    @Inject
    SettingPresenter presenter;

    private SettingFragment fragment;
    private String lastPath;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor preview has no component to find, so injection is skipped there and
        // presenter stays null.
        if (!isInEditMode()) {
            SettingComponent component = (SettingComponent) ComponentFinder.findFragmentComponent(context);
            component.inject(this);
        }
    }

    /**
     * Clears the tracking device id and turns off the tracking SDK first. It then starts
     * LoginActivity and finishes the hosting activity, so Back does not return to the settings
     * screen.
     */
    @Override
    public void openLoginScreen() {
        FragmentActivity pContext = fragment.getActivity();
        TrackingApi.getInstance().clearDeviceID();
        TrackingApi.getInstance().setEnableSdk(false);
        Intent i = new Intent(pContext, LoginActivity.class);
        fragment.startActivity(i);
        pContext.finish();
    }

    @Override
    public void openCamera() {
        if (fragment != null)
            PhotoUtils.openGallery(fragment);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, because imageView is null until the views are bound.
        imageView.requestFocus();
    }

    @Override
    public void showLoading() {
        hideKeyboard();
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindProfile(ProfileModel profile) {
        nameView.setText(profile.getName());
        emailView.setText(profile.getEmail());
        String photoUrl = profile.getPhotoUrl();
        loadImage(photoUrl);
    }

    /**
     * lastPath is set even when the result is empty, so an empty result clears the previous path
     * before the early return.
     */
    @Override
    public void updatePhoto(String resultRequestCamera) {
        lastPath = resultRequestCamera;
        if (TextUtils.isEmpty(resultRequestCamera)) {
            return;
        }
        // resize(0, h) scales the image to the setting_image height and keeps its width in
        // proportion. onlyScaleDown never enlarges a smaller photo. Skipping the memory cache
        // means a new file written to the same path is read fresh.
        Picasso.with(getContext()).load(new File(resultRequestCamera))
                .resize(0, (int) imageView.getResources().getDimension(R.dimen.setting_image))
                .onlyScaleDown()
                .transform(new RoundImageView(getResources()))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(int errorMessageRes) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * A null or empty URL leaves the current avatar as it is. Unlike updatePhoto, this load uses
     * Picasso's default memory caching.
     */
    protected void loadImage(String photoUrl) {
        if (!TextUtils.isEmpty(photoUrl)) {
            Picasso.with(getContext()).load(photoUrl)
                    .resize(0, (int) imageView.getResources().getDimension(R.dimen.setting_image))
                    .onlyScaleDown()
                    .transform(new RoundImageView(getResources()))
                    .into(imageView);
        }
    }

    public void setRootFragment(SettingFragment fragmentSettingBinding) {
        this.fragment = fragmentSettingBinding;
    }

    /**
     * Uses the avatar's window token to hide the keyboard, and does nothing beyond clearing focus
     * until a fragment has been set.
     */
    public void hideKeyboard() {
        imageView.clearFocus();
        if (fragment != null) {
            View activityRootView = imageView;
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activityRootView.getWindowToken(), 0);
        }
    }

    public void hideLoading() {
        progressView.setVisibility(GONE);
    }

    /**
     * true shows the setting_view_name_error text under the name field, and false clears any error
     * shown.
     */
    public void showNameFieldError(Boolean fieldError) {
        showFieldError(nameViewTill, fieldError ? R.string.setting_view_name_error : null);
    }

    /**
     * A null errorId clears the layout's error rather than looking up a string.
     */
    private void showFieldError(TextInputLayout editText, Integer errorId) {
        if (errorId != null) {
            editText.setError(getContext().getString(errorId));
        } else {
            editText.setError(null);
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so hiding the keyboard does not block scrolling
     * or clicks underneath.
     */
    boolean onTouchLL() {
        hideKeyboard();
        return false;
    }

    void onClickLogout() {
        presenter.loqout();
    }

    /**
     * Sends the raw field text with no trimming or empty check; the presenter decides whether it
     * is valid.
     */
    void onClickUpdate() {
        String name = nameView.getText().toString();
        presenter.updateProfileName(name);
    }

    void onClickCamera() {
        fragment.canUseCamera();
    }

    void onClickChangePassword() {
        presenter.changePassword();
    }

}
