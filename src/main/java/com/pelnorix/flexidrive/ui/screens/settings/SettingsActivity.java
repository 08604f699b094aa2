/*
 * Hosts the settings screen. The activity builds its SettingsComponent in onCreateComponent, is
 * injected with the Presenter and an Otto Bus, binds the SettingsView through ButterKnife, and
 * attaches that view to the presenter only between onStart and onStop. The nested Presenter loads
 * the profile, validates and saves the name, uploads a new photo, logs out and opens the password
 * screen. Profile results reach both the view and the drawer through one subscriber class. For a
 * photo, openCamera asks for storage permissions and arms a PhotoUtils callback that opens the
 * crop screen; the crop result arrives as a bus event in onCropResult, which passes the temp file
 * path to updateImage.
 */
package com.pelnorix.flexidrive.ui.screens.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.analytics.Analytics;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.data.BaseMvpPresenter;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.data.preferences.qualifiers.AuthKeyQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.PromoCodeQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfilePhotoUseCase;
import com.pelnorix.flexidrive.domain.usecase.UpdateProfileUseCase;
import com.pelnorix.flexidrive.ui.models.ProfileModel;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.activity.NoParamsActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.chat.ViewSubscriber;
import com.pelnorix.flexidrive.ui.screens.change.ChangeActivity;
import com.pelnorix.flexidrive.ui.screens.crop.CropActivity;
import com.pelnorix.flexidrive.utils.PhotoUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;

public class SettingsActivity extends FlexiDriveNoDrawerActivity implements HasComponent<SettingsComponent> {

    /**
     * Set in onCreateComponent and cleared in onDestroy, so getComponent returns null after
     * destruction.
     */
    private SettingsComponent component;

    @Inject
    Presenter presenter;

    @Inject
    Bus bus;

    /**
     * Not injected: ButterKnife fills it in onCreate from the settings layout.
     */
    SettingsView view;

    @Override
    protected int viewLayoutId() {
        return R.layout.settings_view;
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on bus having been set by component.inject in onCreateComponent before this line
        // runs.
        bus.register(this);
        setTitle(R.string.title_settings);
        // Must run before onStart, which passes the bound view to takeView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        // The view is attached on each start and dropped on each stop, so the presenter holds it
        // only while the activity is visible. updateImage and the subscriber depend on that
        // window.
        presenter.takeView(view);
        super.onStart();
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    public static class Screen extends NoParamsActivityScreen {

        @Override
        protected Class<? extends Activity> activityClass() {
            return SettingsActivity.class;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in onCreate, so crop results stop reaching a destroyed
        // activity.
        bus.unregister(this);
        component = null;
    }

    @Override
    protected void onCreateComponent(AppComponent parentComponent) {
        // The module receives this activity. Each creation builds a fresh component, and therefore
        // a fresh Presenter and RxPermissions.
        component = DaggerSettingsComponent.builder().appComponent(parentComponent)
                .settingsModule(new SettingsModule(this)).build();
        component.inject(this);
    }

    @Override
    public SettingsComponent getComponent() {
        return component;
    }

    @Subscribe
    public void onCropResult(CropActivity.Result result) {
        // A successful crop leaves the result in the last temp file; upload it as the new photo
        if(result.reuqestCode == 9002 && RESULT_OK == result.resultCode){
            String file = PhotoUtils.getPathToTempFiles(this) + PhotoUtils.getLastFileName();
            presenter.updateImage(file);
        }
        // Runs for every crop result, whether or not it matched, after any upload has been
        // started.
        PhotoUtils.onActivityResult(this, result.reuqestCode, result.resultCode, result.data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoUtils.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One instance exists per component because of DoubleCheck, so state such as lastPath survives
     * the view being dropped and taken again.
     */
    @SettingsScope
    public static class Presenter extends BaseMvpPresenter<SettingsView> {


        private final Application application;
        private final ActivityScreenSwitcher screenSwitcher;
        private final DrawerPresenter drawerPresenter;
        private final GetProfileUseCase profileUseCase;
        private final UpdateProfileUseCase updateProfileUseCase;
        private final UpdateProfilePhotoUseCase updatePhotoUseCase;
        private final RxPermissions rxPermissions;
        private final DataService dataService;
        private final Analytics analytics;
        /**
         * Pending photo path, set when updateImage runs with no view attached and consumed once by
         * onLoad.
         */
        private String lastPath;
        private final StringPreference preferenceId;
        private final StringPreference preferenceAuth;
        private final StringPreference promo;
        /**
         * Holds the permission request from openCamera and is overwritten by each later call.
         */
        private Subscription subscription;

        @Inject
        public Presenter(Application application,
                         GetProfileUseCase profileUseCase,
                         UpdateProfileUseCase updateProfileUseCase,
                         UpdateProfilePhotoUseCase updatePhotoUseCase,
                         @DeviceIdQualifier StringPreference preferenceId,
                         @AuthKeyQualifier StringPreference preferenceAuth,
                         @PromoCodeQualifier StringPreference promo,
                         DrawerPresenter drawerPresenter,
                         ActivityScreenSwitcher screenSwitcher, @Named("settings")RxPermissions rxPermissions, DataService dataService, Analytics analytics) {
            this.application = application;
            this.screenSwitcher = screenSwitcher;
            this.drawerPresenter = drawerPresenter;
            this.profileUseCase = profileUseCase;
            this.updateProfileUseCase = updateProfileUseCase;
            this.updatePhotoUseCase = updatePhotoUseCase;
            this.rxPermissions = rxPermissions;
            this.dataService = dataService;
            this.analytics = analytics;
            // Hands the three use cases to BaseMvpPresenter.
            addUseCases(profileUseCase,updateProfileUseCase, updatePhotoUseCase);
            this.preferenceId = preferenceId;
            this.preferenceAuth = preferenceAuth;
            this.promo = promo;
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            analytics.openSettings();
            if (lastPath != null) {
                String path = lastPath;
                lastPath = null;
                updateImage(path);
            } else {
                ViewSubscriber<SettingsView, ProfileModel> subscriber = new SettingViewProfileModelViewSubscriber(drawerPresenter);
                profileUseCase.execute(subscriber);
            }
        }

        /**
         * The name must not be null. An empty string shows the field error and saves nothing,
         * while any other value, even spaces, clears the error and sends the update.
         */
        public void updateProfileName(String name) {
            Log.d("TAG", "name = " + name);
            if (name.isEmpty()) {
                getView().showNameFieldError(true);
            } else {
                getView().showNameFieldError(false);
                updateProfileUseCase
                        .setName(name)
                        .execute(new SettingViewProfileModelViewSubscriber(drawerPresenter));
            }
        }

        /**
         * With a view attached, the local file is shown at once and the upload result rebinds the
         * profile later; otherwise the path waits in lastPath.
         */
        public void updateImage(String path) {
            SettingsView view = getView();
            if (view != null) {
                view.updatePhoto(path);
                updatePhotoUseCase
                        .setPath(path)
                        .execute(new SettingViewProfileModelViewSubscriber(drawerPresenter));
            } else {
                lastPath = path;
            }
        }

        /**
         * Needs an attached view, because getView() is dereferenced right after the data service
         * logs out.
         */
        public void loqout() {
            dataService.logout();
            getView().openLoginScreen();
        }

        /**
         * On a grant, the PhotoUtils callback is set before the camera opens, so the photo's path
         * and name reach the crop screen. A denial only logs.
         */
        public void openCamera() {
            subscription = rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            PhotoUtils.setCallback((path, name) -> screenSwitcher.openWithResult(new CropActivity.Screen(path, name)));
                            getView().openCamera();
                        } else {
                            Log.d("TAG", "Need PErmissions");
                        }
                    }, Throwable::printStackTrace);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        public void changePassword() {
            screenSwitcher.open(new ChangeActivity.Screen(null));
        }

        /**
         * Its constructor reads getView(), so it may only be created while a view is attached. It
         * shows loading on creation and hides it on completion or error; onNext binds the profile
         * to the view and passes name and photo URL to the drawer.
         */
        private class SettingViewProfileModelViewSubscriber extends ViewSubscriber<SettingsView, ProfileModel> {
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
                view().bindProfile(profileModel);
                drawerPresenter.bind(profileModel.getName(), profileModel.getPhotoUrl());
            }
        }
    }

}
