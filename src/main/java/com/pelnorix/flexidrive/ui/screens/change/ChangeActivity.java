/*
 * Runs the change-password screen. The activity reads the LoginAuthData extra, builds a
 * ChangeComponent that carries it into the scoped Presenter, and binds the ChangeView. While the
 * activity is started, it hands that view to the Presenter, and the toolbar done action calls
 * Presenter.done. That method checks the three password fields and then asks DataService to change
 * the password off the main thread. A 200 result shows a success toast, opens MainActivity when
 * LoginAuthData is present, and finishes this screen. Screen is the navigation entry that puts
 * LoginAuthData into the launching intent.
 */
package com.pelnorix.flexidrive.ui.screens.change;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnorix.flexidrive.AppComponent;
import com.pelnorix.flexidrive.R;
import com.pelnorix.flexidrive.base.BasePresenter;
import com.pelnorix.flexidrive.base.BaseView;
import com.pelnorix.flexidrive.base.FlexiDriveNoDrawerActivity;
import com.pelnorix.flexidrive.base.HasComponent;
import com.pelnorix.flexidrive.data.DataService;
import com.pelnorix.flexidrive.ui.misc.SmokePresenter;
import com.pelnorix.flexidrive.ui.misc.ToastPresenter;
import com.pelnorix.flexidrive.ui.models.LoginAuthData;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreen;
import com.pelnorix.flexidrive.ui.navigation.activity.ActivityScreenSwitcher;
import com.pelnorix.flexidrive.ui.rx.ThrowableHandler;
import com.pelnorix.flexidrive.ui.screens.main.MainActivity;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeActivity extends FlexiDriveNoDrawerActivity implements HasComponent<ChangeComponent> {

    @Inject
    Presenter presenter;
    @Bind(R.id.change_view)
    ChangeView view;
    private ChangeComponent component;
    /**
     * Holds whatever onExtractParams read; onCreateComponent passes its current value, possibly
     * null, into ChangeModule.
     */
    private LoginAuthData loginAuthData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the Bind-annotated view field; until this runs, the view later passed to takeView
        // is null.
        ButterKnife.bind(this);
        setTitle(R.string.change_pass_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_password_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the done item is handled here; every other item goes to the base class.
        if (id == R.id.action_change_password_done) {
            presenter.done();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The presenter holds the view only between onStart and onStop, so done must be triggered
     * while the activity is started, because getView in done returns the view given here.
     */
    @Override
    protected void onStart() {
        presenter.takeView(view);
        super.onStart();
    }

    @Override
    protected void onStop() {
        presenter.dropView(view);
        super.onStop();
    }

    /**
     * Builds a new component from the app component and a module holding the current
     * loginAuthData, then injects presenter into this activity. getComponent returns this
     * component so that ChangeView can inject itself from it.
     */
    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        component = DaggerChangeComponent.builder()
                .appComponent(appComponent)
                .changeModule(new ChangeModule(loginAuthData))
                .build();
        component.inject(this);
    }

    /**
     * Reads the Serializable that Screen.configureIntent stored under the same key; a missing
     * extra gives null.
     */
    @Override
    protected void onExtractParams(Bundle bundle) {
        super.onExtractParams(bundle);
        loginAuthData = (LoginAuthData) bundle.getSerializable(Screen.BF_LOGIN_AUTH_DATA);
    }

    @Override
    protected BasePresenter<? extends BaseView> presenter() {
        return presenter;
    }

    @Override
    public ChangeComponent getComponent() {
        return component;
    }

    /**
     * Drops the component reference, so getComponent returns null afterwards.
     */
    @Override
    protected void onDestroy() {
        component = null;
        super.onDestroy();
    }

    @Override
    protected int viewLayoutId() {
        return R.layout.change_password_view;
    }

    /**
     * Navigation entry that launches ChangeActivity with the given LoginAuthData, which may be
     * null; the presenter treats null as no MainActivity to open after success.
     */
    public static class Screen extends ActivityScreen {

        static final String BF_LOGIN_AUTH_DATA = "loginAuthData";
        private final LoginAuthData loginAuthData;

        public Screen(LoginAuthData loginAuthData) {
            Log.d("TAG", "change activity screen loginAuthData = " + loginAuthData);
            this.loginAuthData = loginAuthData;
        }

        @Override
        protected void configureIntent(Intent intent) {
            intent.putExtra(BF_LOGIN_AUTH_DATA, loginAuthData);
        }

        @Override
        protected Class<? extends Activity> activityClass() {
            return ChangeActivity.class;
        }
    }

    /**
     * ChangeScope gives one instance per ChangeComponent, so the activity and ChangeView, both
     * injected from that component, share it.
     */
    @ChangeScope
    public static class Presenter extends BasePresenter<ChangeView> {

        private final ToastPresenter toastPresenter;
        private final DataService dataService;
        private final SmokePresenter smokePresenter;
        private final ActivityScreenSwitcher screenSwitcher;
        private final LoginAuthData loginAuthData;
        /**
         * Pending change-password request, kept so that onDestroy can unsubscribe it.
         */
        private Subscription subscription;

        @Inject
        public Presenter(DataService dataService, ToastPresenter toastPresenter, SmokePresenter smokePresenter, ActivityScreenSwitcher screenSwitcher,
                         LoginAuthData loginAuthData) {
            this.toastPresenter = toastPresenter;
            this.dataService = dataService;
            this.smokePresenter = smokePresenter;
            this.screenSwitcher = screenSwitcher;
            this.loginAuthData = loginAuthData;
        }

        @Override
        protected void onLoad() {
        }

        /**
         * Cancels an in-flight request so its callback no longer reaches this presenter after
         * destruction.
         */
        @Override
        protected void onDestroy() {
            if (subscription != null)
                subscription.unsubscribe();

            super.onDestroy();
        }

        /**
         * Calls smokePresenter.show first, so each validation failure must hide it again before
         * toasting. Checks run in order and stop at the first failure: old, new, confirm, then new
         * against confirm. Example: old "abcd" and new "abc" pass the first check but fail the
         * second on length 3, which shows the new-password error and sends nothing.
         */
        public void done() {
            smokePresenter.show();
            String oldPassword = getView().oldPassword.getText().toString();
            String newPassword = getView().newPassword.getText().toString();
            String confirmNewPassword = getView().confirmNewPassword.getText().toString();

            // Each field needs at least four characters, so "abc" fails and "abcd" passes.
            if (TextUtils.isEmpty(oldPassword) || oldPassword.length() < 4) {
                smokePresenter.hide();
                toastPresenter.show(R.string.change_password_error_old_password);
                return;
            }
            if (TextUtils.isEmpty(newPassword) || newPassword.length() < 4) {
                smokePresenter.hide();
                toastPresenter.show(R.string.change_password_error_new_password);
                return;
            }
            if (TextUtils.isEmpty(confirmNewPassword) || confirmNewPassword.length() < 4) {
                smokePresenter.hide();
                toastPresenter.show(R.string.change_password_error_confirm_password);
                return;
            }
            // Exact, case-sensitive comparison, so "Pass1" and "pass1" are rejected as different.
            if (!newPassword.equals(confirmNewPassword)) {
                smokePresenter.hide();
                toastPresenter.show(R.string.change_password_error_new_confirm_different);
                return;
            }
            Log.d("TAG", "change presenter loginAuthData = " + loginAuthData);
            changePassword(oldPassword, newPassword, loginAuthData);
        }

        /**
         * Runs the request on the io scheduler and delivers its result on the main thread, where
         * the toast and navigation calls run. Errors go to a ThrowableHandler built with the toast
         * and smoke presenters. A result with any code other than 200 only hides smokePresenter
         * and leaves the screen open.
         */
        private void changePassword(String oldPassword, String newPassword, LoginAuthData loginAuthData) {
            subscription = dataService.changePassword(oldPassword, newPassword, loginAuthData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changePasswordResult -> {
                        smokePresenter.hide();
                        if (changePasswordResult.code == 200) {
                            toastPresenter.show(R.string.change_password_has_successful);
                            // Without LoginAuthData only finish runs; with it, MainActivity is
                            // opened before this screen finishes.
                            if (loginAuthData != null) {
                                Log.d("TAG", "change presenter changePassword open(new MainActivity.Screen()");
                                screenSwitcher.open(new MainActivity.Screen());
                            }
                            screenSwitcher.finish();
                        }

                    }, new ThrowableHandler(toastPresenter, smokePresenter));
        }
    }
}
