/*
 * Hosts the drawer screen: a scoped presenter swaps the panel fragments in the container, while
 * the activity routes drawer clicks, Back presses and tracking permissions. Launch params travel
 * as an intent extra, are read in onExtractParams and go into the component's module in
 * onCreateComponent. In onStart the panel switcher is attached and the presenter takes the view,
 * then tracking is turned on if the SDK's permissions are granted, or a permission dialog is
 * shown; onStop undoes the first two in reverse order. The presenter opens the first panel once
 * and, on each load, refreshes the profile and sends the push token.
 */
package com.pelnorix.flexidrive.ui.screens.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.data.preferences.qualifiers.DeviceIdQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserEmailQualifier;
import com.pelnorix.flexidrive.data.preferences.qualifiers.UserNameQualifier;
import com.pelnorix.flexidrive.data.preferences.types.StringPreference;
import com.pelnorix.flexidrive.domain.usecase.GetProfileUseCase;
import com.pelnorix.flexidrive.domain.usecase.SendGcmProfileUseCase;
import com.pelnorix.flexidrive.ui.models.ProfileModel;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerMenuScreen;
import com.pelnorix.flexidrive.ui.navigation.drawer.DrawerPresenter;
import com.pelnorix.flexidrive.ui.panel.PanelScreen;
import com.pelnorix.flexidrive.ui.panel.PanelScreenSwitcher;
import com.pelnorix.flexidrive.ui.panel.dashboard.DashFragment;
import com.pelnorix.flexidrive.ui.panel.help.HelpFragment;
import com.pelnorix.flexidrive.ui.panel.rating.RatingFragment;
import com.pelnorix.flexidrive.ui.panel.rewards.RawardsFragment;
import com.pelnorix.flexidrive.ui.panel.trips.TripsFragment;
import com.pelnorix.flexidrive.ui.screens.settings.SettingsActivity;
import com.pelnorix.v2.sdk.TrackingApi;
import com.pelnorix.v2.sdk.utils.permissions.PermissionsDialogFragment;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import rx.Subscriber;
import timber.log.Timber;

import static butterknife.ButterKnife.findById;

/**
 * The main screen: the drawer's panels (dashboard, trips, challenges, rewards, help) in its
 * container. Once the tracking SDK has its permissions, it is given the device id and enabled.
 */
public class MainActivity extends FlexiDriveDrawerActivity implements HasComponent<MainComponent>,
        PermissionsDialogFragment.PermissionsGrantedListener {

    @Inject
    Presenter presenter;
    /**
     * Read only in enableTracking; when it is null or empty the SDK is left as it was.
     */
    @DeviceIdQualifier
    @Inject
    StringPreference deviceId;
    /**
     * Used between onStart and onStop only, since it is attached and detached there.
     */
    @Inject
    PanelScreenSwitcher panelScreenSwitcher;

    private MainComponent component;
    /**
     * Starts as DEFAULT so a launch without the extra still has usable params.
     */
    private MainActivityParams params = MainActivityParams.DEFAULT;
    private MainView view;

    public static class Screen extends ActivityScreen {
        private final MainActivityParams params;

        /**
         * Launches with MainActivityParams.DEFAULT, the same value the activity falls back to.
         */
        public Screen() {
            this(MainActivityParams.DEFAULT);
        }

        public Screen(MainActivityParams params) {
            this.params = params;
        }

        @Override
        protected void configureIntent(Intent intent) {
            // Stored under BF_PARAMS, the key onExtractParams reads back.
            intent.putExtra(BF_PARAMS, params);
        }

        @Override
        protected Class<? extends Activity> activityClass() {
            return MainActivity.class;
        }
    }

    /**
     * Shared by Screen.configureIntent and onExtractParams; changing it in one place alone would
     * drop the params.
     */
    public static final String BF_PARAMS = "MainActivity.params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = findById(this, R.id.main_view);
    }

    @Override
    protected void onExtractParams(@NonNull Bundle extras) {
        // A missing extra leaves params at DEFAULT instead of replacing it with null.
        MainActivityParams extra = extras.getParcelable(BF_PARAMS);
        if (extra != null) {
            params = extra;
        }
    }

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        // The module is built from params as they stand at this call, so a later change to params
        // does not reach it.
        component = DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(params))
                .build();
        component.inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attached before takeView and detached after dropView, so the switcher is attached
        // whenever the presenter holds the view.
        panelScreenSwitcher.attach(this);
        presenter.takeView(view);
        if (TrackingApi.getInstance().isAllRequiredPermissionsGranted()) {
            enableTracking();
        } else if (getSupportFragmentManager().findFragmentByTag(PermissionsDialogFragment.PERMISSION_FRAGMENT_TAG) == null) {
            PermissionsDialogFragment.Companion.newInstants(null, null, true)
                    .show(getSupportFragmentManager(), PermissionsDialogFragment.PERMISSION_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        panelScreenSwitcher.detach(this);
        super.onStop();
    }

    @Override
    public void onGrantedStatus(boolean allPermsGranted) {
        if (allPermsGranted) {
            enableTracking();
        }
    }

    /** The SDK records trips under the device id that login stored. */
    private void enableTracking() {
        String id = deviceId.get();
        // TextUtils.isEmpty is true for null and for "", so the SDK is never enabled without a
        // device id.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The id is handed over before the SDK is switched on.
        TrackingApi.getInstance().setDeviceID(id);
        TrackingApi.getInstance().setEnableSdk(true);
    }

    @Override
    protected void onDrawerMenuSelected(DrawerMenuScreen screen) {
        // Drawer choices go to presenter.open, which maps them to a panel and marks the drawer
        // entry.
        presenter.open(screen);
    }

    /** The panel decides first, then the drawer closes, then the panels go back, then the screen closes. */
    @Override
    public void onBackPressed() {
        // Only a fragment in the container that implements ClickBackPressed gets a say; a true
        // return consumes the press and stops here.
        Fragment current = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        if (current instanceof ClickBackPressed && ((ClickBackPressed) current).onBackPressed()) {
            return;
        }
        if (drawerPresenter.isOpen()) {
            drawerPresenter.close();
            return;
        }
        // goBack returning false means there is no earlier panel to return to, so the activity
        // closes.
        if (!panelScreenSwitcher.goBack()) {
            finish();
        }
    }

    @Override
    public int getFragmentContainerId() {
        // Delegates to the view found in onCreate, so it may only be called after onCreate has
        // run.
        return view.getFragmentContainerId();
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.main_view;
    }

    @Override
    public MainComponent getComponent() {
        return component;
    }

    /**
     * Scoped to the main component, so one activity component gets one Presenter.
     */
    @MainScope
    public static class Presenter extends BasePresenter<MainView> {
        private final ActivityScreenSwitcher screenSwitcher;
        private final PanelScreenSwitcher panelScreenSwitcher;
        private final MainActivityParams params;
        private final DrawerPresenter drawerPresenter;
        private final GetProfileUseCase profileUseCase;
        private final SendGcmProfileUseCase sendGcmProfileUseCase;
        private final Bus bus;
        private final StringPreference userName;
        private final StringPreference userEmail;
        /**
         * Belongs to this presenter instance: a new component brings a new presenter, which opens
         * params.screen again on its first load.
         */
        private boolean panelOpened;

        @Inject
        public Presenter(ActivityScreenSwitcher screenSwitcher, PanelScreenSwitcher panelScreenSwitcher,
                         MainActivityParams params, DrawerPresenter drawerPresenter,
                         GetProfileUseCase profileUseCase, SendGcmProfileUseCase sendGcmProfileUseCase, Bus bus,
                         @UserNameQualifier StringPreference userName, @UserEmailQualifier StringPreference userEmail) {
            this.screenSwitcher = screenSwitcher;
            this.panelScreenSwitcher = panelScreenSwitcher;
            this.params = params;
            this.drawerPresenter = drawerPresenter;
            this.profileUseCase = profileUseCase;
            this.sendGcmProfileUseCase = sendGcmProfileUseCase;
            this.bus = bus;
            this.userName = userName;
            this.userEmail = userEmail;
        }

        @Override
        protected void onLoad() {
            super.onLoad();
            // Set again on every load; a settings tap in the drawer opens the settings activity
            // through the activity switcher.
            drawerPresenter.attachSettingListener(() -> screenSwitcher.open(new SettingsActivity.Screen()));
            // The first panel is the one the screen was opened for; later starts keep the panel shown.
            if (!panelOpened) {
                panelOpened = true;
                open(params.screen);
            }
            // Runs on every load; each profile received overwrites the stored name and email and
            // rebinds the drawer header with name and photo.
            profileUseCase.execute(new Subscriber<ProfileModel>() {
                @Override
                public void onNext(ProfileModel profile) {
                    userName.set(profile.getName());
                    userEmail.set(profile.getEmail());
                    drawerPresenter.bind(profile.getName(), profile.getPhotoUrl());
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only logged; the stored name and email keep their previous
                    // values.
                    Timber.e(e, "profile not loaded");
                }
            });
            // The token is fetched from Firebase at load time and set on the use case before
            // execute, so each load sends the token current then.
            sendGcmProfileUseCase.setId(FirebaseInstanceId.getInstance().getToken()).execute(new Subscriber<Void>() {
                @Override
                public void onNext(Void result) {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "push token not sent");
                }
            });
        }

        @Override
        protected void onDestroy() {
            // Both use cases are started on each load, so both are unsubscribed here before the
            // base cleanup runs.
            profileUseCase.unsubscribe();
            sendGcmProfileUseCase.unsubscribe();
            super.onDestroy();
        }

        /** Shows the panel of a drawer entry, and marks the entry; an unknown entry is the dashboard. */
        void open(DrawerMenuScreen screen) {
            if (screen == null || screen == DrawerMenuScreen.UNKNOWN) {
                screen = DrawerMenuScreen.DASHBOARD;
            }
            // Example: CHALLENGES_DEEP_LINK shows the ratings panel on its challenges tab, and the
            // drawer marks CHALLENGES_DEEP_LINK itself, since screen is not remapped; null and
            // UNKNOWN become DASHBOARD before either step, so panel and drawer agree.
            panelScreenSwitcher.replace(panelOf(screen));
            drawerPresenter.selectMenu(screen);
        }

        private static PanelScreen panelOf(DrawerMenuScreen screen) {
            // default covers DASHBOARD and any entry without its own case, so a new drawer entry
            // shows the dashboard until it gets one.
            switch (screen) {
                case TRIPS:
                    return new TripsFragment.Panel();
                case CHALLENGES:
                case CHALLENGES_DEEP_LINK:
                    return new RatingFragment.Panel(RatingFragment.ACTIVE_TAB_CHALLENGES);
                case MY_REWARD:
                    return new RawardsFragment.Panel();
                case HELP:
                    return new HelpFragment.Panel();
                default:
                    return new DashFragment.Panel();
            }
        }
    }
}
