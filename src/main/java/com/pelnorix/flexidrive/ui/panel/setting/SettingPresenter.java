/*
 * Drives the settings screen. It loads the profile when the view loads, saves a new name or photo
 * through use cases, opens the camera, crop and password screens, and logs the user out. Every
 * profile use case reports through SettingViewProfileModelViewSubscriber. That subscriber shows
 * and hides loading on the view and pushes each ProfileModel to both the view and the drawer. A
 * photo path that arrives while no view is attached is parked in lastPath and replayed on the next
 * onLoad.
 */
package com.pelnorix.flexidrive.ui.panel.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.data.BaseMvpPresenter;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfilePhotoUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfileUseCase;
import com.pelnorix.flexidrive.ui.models.ProfileModel;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.chat.ViewSubscriber;
import com.pelnorix.flexidrive.ui.screens.change.ChangeActivity;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.flexidrive.utils.HandlerUtils;
import com.pelnorix.flexidrive.utils.PhotoUtils;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Scoped to SettingComponent; with the DoubleCheck provider there, one instance serves both
 * SettingFragment and SettingView.
 */
@SettingScope
public class SettingPresenter extends BaseMvpPresenter<SettingView> {

    private final Application application;
    private final ActivityScreenSwitcher screenSwitcher;
    private final DrawerPresenter drawerPresenter;
    private final GetProfileUseCase profileUseCase;
    private final UpdateProfileUseCase updateProfileUseCase;
    private final UpdateProfilePhotoUseCase updatePhotoUseCase;
    private final Analytics analytics;

    /**
     * Holds a photo path that updateImage received while no view was attached; null means nothing
     * is pending.
     */
    private String lastPath;
    private final StringPreference preferenceId;
    private final StringPreference preferenceAuth;

    @Inject
    public SettingPresenter(Application application,
                            GetProfileUseCase profileUseCase,
                            UpdateProfileUseCase updateProfileUseCase,
                            UpdateProfilePhotoUseCase updatePhotoUseCase,
                            @DeviceIdQualifier StringPreference preferenceId,
                            @AuthKeyQualifier StringPreference preferenceAuth,
                            DrawerPresenter drawerPresenter,
                            ActivityScreenSwitcher screenSwitcher,
                            Analytics analytics) {

        this.application = application;
        this.screenSwitcher = screenSwitcher;
        this.drawerPresenter = drawerPresenter;

        this.profileUseCase = profileUseCase;
        this.updateProfileUseCase = updateProfileUseCase;
        this.updatePhotoUseCase = updatePhotoUseCase;
        this.analytics = analytics;

        addUseCases(profileUseCase, updateProfileUseCase, updatePhotoUseCase);

        this.preferenceId = preferenceId;
        this.preferenceAuth = preferenceAuth;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        analytics.openSettings();
        // A pending photo replaces the profile fetch on this load. lastPath is cleared before the
        // call, so if the view is still missing, updateImage stores the path again instead of
        // losing it.
        if (lastPath != null) {
            String path = lastPath;
            lastPath = null;
            updateImage(path);
        } else {
            profileUseCase.execute(new SettingViewProfileModelViewSubscriber(drawerPresenter));
        }
    }

    public void updateProfileName(String name) {
        Log.d("TAG", "name = " + name);
        // An empty name only flags the field. For example, "" shows the error and sends nothing,
        // while "Ann" clears the error and sends the name through UpdateProfileUseCase.
        if (!name.isEmpty()) {
            getView().showNameFieldError(false);
            updateProfileUseCase.setName(name).execute(new SettingViewProfileModelViewSubscriber(drawerPresenter));
        } else {
            getView().showNameFieldError(true);
        }
    }

    public void updateImage(String imagePath) {

        SettingView view = getView();
        if (view != null) {
            // The view shows the local file at once, before the use case finishes. The subscriber
            // then binds whatever profile the use case returns.
            view.updatePhoto(imagePath);
            updatePhotoUseCase.setPath(imagePath).execute(new SettingViewProfileModelViewSubscriber(drawerPresenter));
        } else {
            // With no view, nothing is uploaded now; onLoad picks the path up later.
            lastPath = imagePath;
        }
    }

    public void loqout() {
        // Both stored preferences are cleared before the login screen opens.
        preferenceId.delete();
        preferenceAuth.delete();
        getView().openLoginScreen();
        // the instance id is deleted off the main thread, on a dedicated looper
        Looper looper = HandlerUtils.INSTANCE.createLooper("FCM looper");
        // The single empty message sent below runs handleMessage once. getLooper().quit() sits
        // after deleteInstanceId inside the try, so it runs once that call returns.
        new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Timber.d("FCM FirebaseInstanceId deleteInstanceId success");
                    getLooper().quit();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.sendEmptyMessage(0);
    }

    public void openCamera() {
        // The callback is registered before the view launches the camera. When PhotoUtils reports
        // a path and name, the crop screen opens for a result.
        PhotoUtils.setCallback((path, name) -> screenSwitcher.openWithResult(new CropActivity.Screen(path, name)));
        getView().openCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One subscriber is created per use-case execution. Its constructor calls getView() and shows
     * loading, so a view must be attached at that moment; completion or an error hides the loading
     * again.
     */
    private class SettingViewProfileModelViewSubscriber extends ViewSubscriber<SettingView, ProfileModel> {
        private final DrawerPresenter drawerPresenter;

        public SettingViewProfileModelViewSubscriber(DrawerPresenter drawerPresenter) {
            super(getView());

            this.drawerPresenter = drawerPresenter;

            getView().showLoading();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();

            getView().hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            getView().hideLoading();
        }

        @Override
        public void onNext(ProfileModel profileModel) {
            // Each emitted profile updates both the settings view and the drawer's name and photo.
            view().bindProfile(profileModel);
            drawerPresenter.bind(profileModel.getName(), profileModel.getPhotoUrl());
        }
    }

    public void changePassword() {
        // The change-password screen is opened with a null argument.
        screenSwitcher.open(new ChangeActivity.Screen(null));
    }
}
